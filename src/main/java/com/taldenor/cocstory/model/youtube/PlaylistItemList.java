/*
 * Linked list of PlaylistItemWrapper entries that also keeps the token a caller passes to request
 * the following page. The token is null until it is set.
 */
package com.taldenor.cocstory.model.youtube;

import com.taldenor.cocstory.library.adt.AbstractLinkedList;

/**
 * Purpose   Specifically for obtain next page token
 */
public class PlaylistItemList extends AbstractLinkedList<PlaylistItemWrapper> {
    private String nextToken;

    public String getNextToken() {
        return nextToken;
    }

    public void setNextToken(String nextToken) {
        this.nextToken = nextToken;
    }


}
