/*
 * Wraps a YouTube API PlaylistItem as a DisplayableItem and lets VideoStatistics be attached later
 * through the setter. The statistics stay null until then, so readers must handle a missing value.
 */
package com.taldenor.cocstory.model.youtube;

import com.taldenor.cocstory.library.view.recyclerview.model.DisplayableItem;
import com.google.api.services.youtube.model.PlaylistItem;

public class PlaylistItemWrapper implements DisplayableItem {
    private PlaylistItem    data;
    private VideoStatistics videoStatistic;

    public PlaylistItemWrapper(PlaylistItem data) {
        this.data = data;
    }

    public PlaylistItem getData() {
        return data;
    }

    public void setData(PlaylistItem data) {
        this.data = data;
    }

    public VideoStatistics getVideoStatistic() {
        return videoStatistic;
    }

    public void setVideoStatistic(VideoStatistics videoStatistic) {
        this.videoStatistic = videoStatistic;
    }
}
