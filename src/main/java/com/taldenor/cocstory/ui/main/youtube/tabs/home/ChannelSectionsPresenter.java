/*
 * The presenter for the channel sections tab; it adds nothing to
 * MvpCompositeSubscriptionPresenter.
 */
package com.taldenor.cocstory.ui.main.youtube.tabs.home;

import com.taldenor.cocstory.library.view.mvp.rx.MvpCompositeSubscriptionPresenter;

public class ChannelSectionsPresenter extends MvpCompositeSubscriptionPresenter<ChannelSectionsView> {

}
