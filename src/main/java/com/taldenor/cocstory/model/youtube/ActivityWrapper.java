/*
 * Pairs a YouTube API Activity with optional VideoStatistics so that one DisplayableItem can carry
 * both to the recyclerview layer. Each single-argument constructor fills one field and leaves the
 * other null until its setter is called.
 */
package com.taldenor.cocstory.model.youtube;

import com.taldenor.cocstory.library.view.recyclerview.model.DisplayableItem;
import com.google.api.services.youtube.model.Activity;

public class ActivityWrapper implements DisplayableItem {
    private Activity       activity;
    private VideoStatistics videoStatistic;

    public ActivityWrapper() {

    }

    public ActivityWrapper(Activity activity) {
        this.activity = activity;
    }

    public ActivityWrapper(VideoStatistics statistics) {
        this.videoStatistic = statistics;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public VideoStatistics getVideoStatistic() {
        return videoStatistic;
    }

    public void setVideoStatistic(VideoStatistics videoStatistic) {
        this.videoStatistic = videoStatistic;
    }
}
