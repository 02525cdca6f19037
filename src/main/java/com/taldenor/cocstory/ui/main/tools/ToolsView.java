/*
 * Callbacks for the tools screen: load finished, or load failed.
 */
package com.taldenor.cocstory.ui.main.tools;

import com.taldenor.cocstory.library.view.mvp.common.MvpView;

public interface ToolsView extends MvpView {

    void onError(Throwable e);

    void onFetchedData();
}
