/*
 * Linked list of ActivityWrapper entries that carries the next-page token plus a flag recording
 * whether that token has been queried. Both are plain fields that callers set and read.
 */
package com.taldenor.cocstory.model.youtube;

import com.taldenor.cocstory.library.adt.AbstractLinkedList;

public class YouTubeActivityList extends AbstractLinkedList<ActivityWrapper> {
    private String nextToken;
    private boolean queriedNextToken;

    public String getNextToken() {
        return nextToken;
    }

    public void setNextToken(String nextToken) {
        this.nextToken = nextToken;
    }

    public boolean isQueriedNextToken() {
        return queriedNextToken;
    }

    public void setQueriedNextToken(boolean queriedNextToken) {
        this.queriedNextToken = queriedNextToken;
    }
}
