/*
 * Calls the channel sections presenter makes on its view: show or hide loading, and report fetched
 * sections.
 */
package com.taldenor.cocstory.ui.main.youtube.tabs.home;

import com.taldenor.cocstory.library.view.mvp.common.MvpView;

public interface ChannelSectionsView extends MvpView {

  void showListItemLoadingView();

  void hideListItemLoadingView();

  void onFetchedChannelSections();
}
