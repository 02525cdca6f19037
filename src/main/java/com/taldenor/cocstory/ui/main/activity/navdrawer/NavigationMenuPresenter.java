package com.taldenor.cocstory.ui.main.activity.navdrawer;

import com.taldenor.cocstory.library.view.mvp.common.MvpPresenter;

/**
 * A presenter to interact with the implementing view.
 */
public interface NavigationMenuPresenter extends MvpPresenter<NavigationMenuView> {
    /**
     * Loads the user's channel profile for the drawer header.
     */
    public void fetchUserProfile();
}
