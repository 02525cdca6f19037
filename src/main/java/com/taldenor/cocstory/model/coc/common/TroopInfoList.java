/*
 * Linked list type holding a troop's per-level TroopInfo entries.
 */
package com.taldenor.cocstory.model.coc.common;

import com.taldenor.cocstory.library.adt.AbstractLinkedList;

public class TroopInfoList extends AbstractLinkedList<TroopInfo> {
    public TroopInfoList() {
        super();
    }
}
