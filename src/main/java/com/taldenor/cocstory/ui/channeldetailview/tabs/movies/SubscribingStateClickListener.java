/*
 * Callback handed to the channel header binder for a tap on its subscription view.
 */
package com.taldenor.cocstory.ui.channeldetailview.tabs.movies;

public interface SubscribingStateClickListener {
    void onClickedSubscriptionView();
}
