/*
 * Linked list type holding Unit entries; it adds no behaviour of its own.
 */
package com.taldenor.cocstory.model.coc.common;

import com.taldenor.cocstory.library.adt.AbstractLinkedList;

public class TroopsList extends AbstractLinkedList<Unit> {
    public TroopsList() {
        super();
    }
}
