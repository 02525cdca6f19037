package com.taldenor.cocstory.model.youtube;

import com.taldenor.cocstory.library.view.recyclerview.model.DisplayableHeaderViewItem;
import com.google.api.services.youtube.model.Channel;

/**
 * Header row of the channel detail list. It starts unloaded around an empty Channel and is
 * replaced by a loaded one once the channel data arrives.
 */
public class ActivityListHeaderViewItem extends DisplayableHeaderViewItem {
    private Channel data;
    private boolean loaded;

    public ActivityListHeaderViewItem(Channel data) {
        this.data = data;
    }

    public Channel getData() {
        return data;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }
}
