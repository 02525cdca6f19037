/*
 * Linked list type holding TroopItemView entries; it adds no behaviour of its own.
 */
package com.taldenor.cocstory.model.coc;

import com.taldenor.cocstory.library.adt.AbstractLinkedList;

public class TroopItemViewList extends AbstractLinkedList<TroopItemView> {
    public TroopItemViewList() {
        super();
    }
}
