/*
 * Names the linked-list type that holds YouTube API Channel objects and adds no members.
 */
package com.taldenor.cocstory.model.youtube;

import com.taldenor.cocstory.library.adt.AbstractLinkedList;
import com.google.api.services.youtube.model.Channel;

public class YouTubeChannels extends AbstractLinkedList<Channel> {
}
