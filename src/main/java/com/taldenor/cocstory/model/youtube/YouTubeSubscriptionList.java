/*
 * Names the linked-list type for YouTube API Subscription objects and adds no members.
 */
package com.taldenor.cocstory.model.youtube;

import com.taldenor.cocstory.library.adt.AbstractLinkedList;
import com.google.api.services.youtube.model.Subscription;

public class YouTubeSubscriptionList extends AbstractLinkedList<Subscription> {
}
