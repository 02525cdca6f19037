/*
 * Adds to MvpView content, error and loading display and a data load, each flagged for
 * pull-to-refresh.
 */
package com.taldenor.cocstory.library.view.mvp.common;

public interface MvpLceView<M> extends MvpView{

    public void  showContent();

    public void showError(Throwable throwable, boolean pullToRefresh);

    public void showLoading(boolean pullToRefresh);

    public void loadData(boolean pullToRefresh);

}
