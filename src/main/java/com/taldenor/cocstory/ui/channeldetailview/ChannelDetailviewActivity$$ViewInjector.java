/*
 * Generated by Butter Knife: inject binds ChannelDetailviewActivity's toolbar, tab strip and pager
 * fields to views by resource ID, and reset clears them again. Each lookup is required, so a
 * missing ID makes the Finder fail instead of leaving a field null. It assigns the fields
 * directly, so they cannot be private.
 */
package com.taldenor.cocstory.ui.channeldetailview;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.astuetz.PagerSlidingTabStrip;
import com.taldenor.cocstory.R;

// Generated code from Butter Knife. Do not modify!
public class ChannelDetailviewActivity$$ViewInjector<T extends ChannelDetailviewActivity> implements Injector<T> {
  /**
   * source is the object searched for the views. The description strings name the field in any
   * failure message.
   */
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
    target.mTabs = finder.castView(view, R.id.tabs, "field 'mTabs'");
    view = finder.findRequiredView(source, R.id.pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.pager, "field 'mViewPager'");
  }

  /**
   * Drops the view references so the target no longer holds the views.
   */
  @Override public void reset(T target) {
    target.mToolBar = null;
    target.mTabs = null;
    target.mViewPager = null;
  }
}
