/*
 * Contract for a LinkedList-backed collection with removal at either end. The second type
 * parameter fixes the concrete list type that is exchanged by the get and set methods.
 */
package com.taldenor.cocstory.library.adt;

import java.util.LinkedList;

public interface ILinkedList<T, E extends LinkedList> {
    boolean add(T item);
    void addFirst(T item);
    void addLast(T item);
    void clear();
    T get(int position);
    E getAllCollections();
    T remove(int position);
    boolean remove(T item);
    T removeFirst();
    T removeLast();
    void setAllCollections(E collection);
    int size();
}
