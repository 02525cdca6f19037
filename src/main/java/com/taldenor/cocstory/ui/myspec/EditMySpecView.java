/*
 * Callbacks the presenter uses to give the fragment load and save results, errors, and requests to
 * set all units to max or min level.
 */
package com.taldenor.cocstory.ui.myspec;

import com.taldenor.cocstory.library.view.mvp.common.MvpView;

/**
 * 병력 정보 수정 Interface
 */
public interface EditMySpecView extends MvpView {
    void onError(Throwable e);

    void onFetchedData();

    void onSavedTroopInfo();
    void onUpdateAllUnitMaxLevel();
    void onUpdateAllUnitMinLevel();
}
