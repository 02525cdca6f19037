/*
 * Wraps a YouTube Data API Channel so it can be shown as a DisplayableItem by a RecyclerView
 * adapter, and lets the wrapped channel be replaced in place.
 */
package com.taldenor.cocstory.model;

import com.taldenor.cocstory.library.view.recyclerview.model.DisplayableItem;
import com.google.api.services.youtube.model.Channel;

public class DisplayableChannelItem implements DisplayableItem {

    private Channel data;

    public DisplayableChannelItem(Channel data) {
        this.data = data;
    }

    public Channel getData() {
        return data;
    }

    public void setData(Channel data) {
        this.data = data;
    }
}
