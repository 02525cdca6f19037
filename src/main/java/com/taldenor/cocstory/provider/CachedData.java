/*
 * In-memory cache shared through a lazily created instance from getInstance. It holds the user's
 * subscriptions as a map from channel id to subscription id, a second map from channel id to a
 * long, a YouTubeChannels list, and the signed-in account. The maps and the channel list are each
 * locked on their own object, while the account uses the instance monitor. clear empties the
 * subscription map and the channel list but leaves the second map and the account in place.
 */
package com.taldenor.cocstory.provider;

import android.text.TextUtils;

import com.taldenor.cocstory.model.AccountInfo;
import com.taldenor.cocstory.model.youtube.YouTubeChannels;

import java.util.HashMap;

public class CachedData {
    private static CachedData sInstance;
    private HashMap<String, String> mySubscribingChannelIds;
    private HashMap<String, Long> mySubscribingChannelPartialInfo;
    private YouTubeChannels webDbChannelList;
    private AccountInfo userAccount;

    public static CachedData getInstance() {
        if (sInstance == null) {
            sInstance = new CachedData();
        }
        return sInstance;
    }

    public CachedData() {
        mySubscribingChannelIds = new HashMap<>(20);
        mySubscribingChannelPartialInfo = new HashMap<>(20);
        webDbChannelList = new YouTubeChannels();
    }

    public void setMySubscribingChannelIds(HashMap<String, String> mySubscribingChannelIds) {
        synchronized (mySubscribingChannelIds) {
            this.mySubscribingChannelIds = mySubscribingChannelIds;
        }
    }

    public boolean subscribingChannel(String channelId) {
        synchronized (mySubscribingChannelIds) {
            // A channel counts as subscribed only when its key exists and maps to a non-empty id.
            // An entry whose id is null or empty returns false.
            return mySubscribingChannelIds.containsKey(channelId) && !TextUtils.isEmpty(mySubscribingChannelIds.get(channelId));
        }
    }

    public String deleteSubscription(String channelId) {
        synchronized (mySubscribingChannelIds) {
            // Returns the removed subscription id, or null when the channel had no entry.
            return mySubscribingChannelIds.remove(channelId);
        }
    }

    public String getSubscriptionId(String channelId) {
        synchronized (mySubscribingChannelIds) {
            // Unknown channels give an empty string rather than null, but a key that is mapped to
            // null still yields null.
            return (mySubscribingChannelIds.containsKey(channelId)? mySubscribingChannelIds.get(channelId): "");
        }
    }

    public void addSubscriptionId(String channelId, String subscriptionId) {
        synchronized (mySubscribingChannelIds) {
            // Put overwrites any earlier subscription id stored for the same channel.
            mySubscribingChannelIds.put(channelId, subscriptionId);
        }
    }

    public YouTubeChannels getWebDbChannelList() {
        // The lock covers only reading the reference. The returned list is the shared instance,
        // and callers use it without this lock.
        synchronized (webDbChannelList) {
            return webDbChannelList;
        }
    }

    public HashMap<String, String> getMySubscribingChannelIds() {
        // Returns the live map without locking, so callers see later additions and removals.
        return mySubscribingChannelIds;
    }

    public void setWebDbChannelList(YouTubeChannels data) {
        synchronized (webDbChannelList) {
            webDbChannelList = data;
        }
    }

    /**
     * Reads and writes of the account both hold the instance monitor, the same lock clear takes.
     */
    public synchronized AccountInfo getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(AccountInfo userAccount) {
        synchronized (this) {
            this.userAccount = userAccount;
        }
    }

    public HashMap<String, Long> getMySubscribingChannelPartialInfo() {
        synchronized (mySubscribingChannelPartialInfo) {
            return mySubscribingChannelPartialInfo;
        }
    }

    public void setMySubscribingChannelPartialInfo(HashMap<String, Long> mySubscribingChannelPartialInfo) {
        synchronized (mySubscribingChannelPartialInfo) {
            this.mySubscribingChannelPartialInfo = mySubscribingChannelPartialInfo;
        }
    }

    /**
     * The subscription map is emptied while both the instance monitor and the map's own lock are
     * held. The channel list is cleared under the instance monitor only.
     */
    public synchronized void clear() {
        synchronized (mySubscribingChannelIds) {
            mySubscribingChannelIds.clear();
        }
        webDbChannelList.clear();
    }
}
