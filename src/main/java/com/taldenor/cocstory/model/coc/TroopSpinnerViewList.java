/*
 * Linked list type holding TroopSpinnerView entries; it adds no behaviour of its own.
 */
package com.taldenor.cocstory.model.coc;

import com.taldenor.cocstory.library.adt.AbstractLinkedList;

public class TroopSpinnerViewList extends AbstractLinkedList<TroopSpinnerView> {
    public TroopSpinnerViewList() {
        super();
    }
}
