/*
 * Linked list of PlaylistWrapper entries that also stores the next-page token, which is null until
 * set.
 */
package com.taldenor.cocstory.model.youtube;

import com.taldenor.cocstory.library.adt.AbstractLinkedList;

public class YouTubePlayList extends AbstractLinkedList<PlaylistWrapper> {
    private String nextToken;

    public String getNextToken() {
        return nextToken;
    }

    public void setNextToken(String nextToken) {
        this.nextToken = nextToken;
    }
}
