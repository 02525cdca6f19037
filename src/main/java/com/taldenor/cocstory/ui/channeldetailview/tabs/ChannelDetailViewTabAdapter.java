/*
 * Supplies the channel detail tabs. getCount and getPageTitle read the private enum in declaration
 * order, while getItem maps positions 0 to 2 through the ID constants to each fragment class's
 * getInstance. getPageTitle indexes values() by position and ignores the enum's stored position,
 * so the order of the enum constants must match the ID constants. FragmentPagerAdapter calls
 * getItem only when it holds no fragment for a position yet.
 */
package com.taldenor.cocstory.ui.channeldetailview.tabs;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.library.view.mvp.base.MvpFragment;
import com.taldenor.cocstory.ui.channeldetailview.tabs.info.ChannelInfoFragment;
import com.taldenor.cocstory.ui.channeldetailview.tabs.movies.ChannelDetailviewFragment;
import com.taldenor.cocstory.ui.channeldetailview.tabs.playlist.PlayListFragment;

public class ChannelDetailViewTabAdapter extends FragmentPagerAdapter {

    /**
     * Tab positions, which getItem's switch and the enum's order both have to follow.
     */
    private static final int ID_DETAILVIEW_MOVIES = 0;
    private static final int ID_DETAILVIEW_PLAYLIST = 1;
    private static final int ID_DETAILVIEW_INFO = 2;

    /**
     * Used only to turn title resource IDs into strings.
     */
    private Context mContext;


    public ChannelDetailViewTabAdapter(FragmentManager fm, Context applicationContext) {
        super(fm);
        mContext = applicationContext;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Example: position 1 selects PLAYLIST and returns the string for R.string.playlist. A
        // position of 3 or more throws ArrayIndexOutOfBoundsException.
        ChannelDetailViewTabMenu detailTabMenu = ChannelDetailViewTabMenu.values()[position];
        return mContext.getString(detailTabMenu.getTitleRes());
    }

    @Override
    public Fragment getItem(int id) {
        MvpFragment result;
        switch (id) {
            case ID_DETAILVIEW_MOVIES:
                result = ChannelDetailviewFragment.getInstance();
                break;
            case ID_DETAILVIEW_PLAYLIST:
                result = PlayListFragment.getInstance();
                break;
            case ID_DETAILVIEW_INFO:
                result = ChannelInfoFragment.getInstance();
                break;
            default:
                throw new IllegalArgumentException("Invalid position");
        }
        return result;
    }

    @Override
    public int getCount() {
        // Three, one page per enum constant. Adding a constant also needs a matching case in
        // getItem.
        return ChannelDetailViewTabMenu.values().length;
    }


    // region ( Enum )
    private enum ChannelDetailViewTabMenu {
        HOME(ID_DETAILVIEW_MOVIES, R.string.youtube_home),
        PLAYLIST(ID_DETAILVIEW_PLAYLIST, R.string.playlist),
        CHANNEL_INFO(ID_DETAILVIEW_INFO, R.string.information);

        private int position;
        private int titleRes;

        ChannelDetailViewTabMenu(int pos, int titleRes) {
            position = pos;
            this.titleRes = titleRes;
        }

        public int getPosition() {
            return position;
        }

        public int getTitleRes() {
            return titleRes;
        }
    }
    // endregion
}
