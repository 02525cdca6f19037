/*
 * Holds elements in a LinkedList behind add, remove and get methods that delegate directly to that
 * list. Subclasses can reach the list through the protected field.
 */
package com.taldenor.cocstory.library.adt;

import java.util.LinkedList;
import java.util.List;

/**
 * Simple abstraction class of LinkedList.
 *
 */
public abstract class AbstractLinkedList<E> {
    protected LinkedList<E> mList;

    public AbstractLinkedList() {
        mList = new LinkedList<E>();
    }

    /**
     * Returns the live list, not a copy, so changes made through it change this object.
     */
    public LinkedList<E> getCollection() {
        return mList;
    }

    /**
     * Replaces the list reference. Later calls act on the passed list, and the caller still shares
     * it.
     */
    public void setCollection(LinkedList<E> src) {
        mList = src;
    }

    public E remove(int index) {
        return mList.remove(index);
    }

    public boolean remove(E obj) {
        return mList.remove(obj);
    }

    public void addLast(E obj) {
        mList.addLast(obj);
    }

    public void addFirst(E obj) {
        mList.addFirst(obj);
    }

    /**
     * Appends, just as addAllLast does.
     */
    public void addAll(List<E> target) {
        mList.addAll(target);
    }

    public void addAllLast(List<E> target) {
        mList.addAll(mList.size(), target);
    }

    public void addAllFirst(List<E> target) {
        // Inserts the whole list at the head in its original order. For example, [c] plus [a, b]
        // gives [a, b, c].
        mList.addAll(0, target);
    }

    public int size() {
        return mList.size();
    }

    public void clear() {
        mList.clear();
    }

    public E get(int index) {
        return mList.get(index);
    }

    public boolean isEmpty() {
        return mList.isEmpty();
    }
}
