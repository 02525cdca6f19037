/*
 * Pairs a YouTube API Playlist with a video count as a DisplayableItem. The count is a separate
 * int supplied by the caller, not read from the Playlist, and it is 0 after the no-argument
 * constructor.
 */
package com.taldenor.cocstory.model.youtube;

import com.taldenor.cocstory.library.view.recyclerview.model.DisplayableItem;
import com.google.api.services.youtube.model.Playlist;

public class PlaylistWrapper implements DisplayableItem {
    private Playlist playList;
    private int cntOfVideo;

    public PlaylistWrapper() {
    }

    public PlaylistWrapper(Playlist list, int cntOfVideo) {
        this.playList = list;
        this.cntOfVideo = cntOfVideo;
    }

    public Playlist getPlayList() {
        return playList;
    }

    public void setPlayList(Playlist playList) {
        this.playList = playList;
    }

    public int getCntOfVideo() {
        return cntOfVideo;
    }

    public void setCntOfVideo(int cntOfVideo) {
        this.cntOfVideo = cntOfVideo;
    }
}
