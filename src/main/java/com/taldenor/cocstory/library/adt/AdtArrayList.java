/*
 * Contract for an ArrayList-backed collection with add, get and a getCollection accessor.
 */
package com.taldenor.cocstory.library.adt;

import java.util.ArrayList;

public interface AdtArrayList<T> {
    boolean add(T item);
    void addLast(T item);
    void addFirst(T item);
    void clear();
    T get(int position);
    ArrayList<T> getCollection();
    int size();
}
