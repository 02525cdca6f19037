/*
 * Lets a component tell the hosting screen that the user's info changed.
 */
package com.taldenor.cocstory.ui.main.activity;

public interface MainActivityInteractor {

    void onUpdatedMyInfo();
}
