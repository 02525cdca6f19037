/*
 * Supplies the fragments and titles for the YouTube tab pager. Titles come from the YoutubeTabMenu
 * enum, indexed by position, and fragments come from the switch in getItem. Both rely on the same
 * position constants.
 */
package com.taldenor.cocstory.ui.main.youtube;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.library.view.mvp.base.MvpFragment;
import com.taldenor.cocstory.ui.main.youtube.tabs.home.ChannelSectionsFragment;
import com.taldenor.cocstory.ui.main.youtube.tabs.myinfo.YoutubeMyinfoFragment;
import com.taldenor.cocstory.ui.main.youtube.tabs.subscription.YoutubeSubscriptionFragment;

public class YoutubeTabAdapter extends FragmentPagerAdapter {

  /**
   * These positions must match the declaration order of YoutubeTabMenu, because getPageTitle
   * indexes values() directly instead of reading getPosition.
   */
  private static final int ID_SUBSCRIBING_LIST = 0;
  private static final int ID_YOUTUBE_HOME = 1;
  private static final int ID_MYINFO = 2;

  private enum YoutubeTabMenu {

    // @formatter:off
    SUBSCRIPTION(ID_SUBSCRIBING_LIST,   R.string.youtube_subscriptions),
    HOME(ID_YOUTUBE_HOME,               R.string.youtube_home),
    MYINFO(ID_MYINFO,                   R.string.youtube_myinfo);

    // @formatter:on

    int position;
    int titleRes;

    private YoutubeTabMenu(int position, int titleRes) {
      this.position = position;
      this.titleRes = titleRes;
    }

    public int getPosition() {
      return this.position;
    }

    public int getTitleRes() {
      return this.titleRes;
    }
  }

  private Context mContext;

  public YoutubeTabAdapter(FragmentManager fm, Context context) {
    super(fm);
    this.mContext = context;
  }

  @Override
  public CharSequence getPageTitle(int position) {
    // For example, position 1 gives values()[1], which is HOME, so the title is youtube_home. A
    // position of 3 or more throws ArrayIndexOutOfBoundsException.
    int titleRes = YoutubeTabMenu.values()[position].getTitleRes();
    return mContext.getString(titleRes);
  }

  @Override
  public Fragment getItem(int position) {
    // Each getInstance returns a static singleton, so the same fragment object is handed out every
    // time.
    MvpFragment fragment = null;
    switch (position) {
      case ID_SUBSCRIBING_LIST:
        fragment = YoutubeSubscriptionFragment.getInstance();
        break;

      case ID_YOUTUBE_HOME:
        fragment = ChannelSectionsFragment.getInstance();
        break;

      case ID_MYINFO:
        fragment = YoutubeMyinfoFragment.getInstance();
        break;

      default:
        // Any position outside the three constants is rejected.
        throw new IllegalArgumentException("Invalid position");
    }
    return fragment;
  }

  @Override
  public int getCount() {
    // With a count of 1, the pager asks only for position 0, the subscription tab.
    return 1;
  }
}
