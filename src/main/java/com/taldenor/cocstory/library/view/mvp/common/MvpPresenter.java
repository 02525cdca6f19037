/*
 * Declares attaching a view and detaching it, told whether the instance is retained.
 */
package com.taldenor.cocstory.library.view.mvp.common;

public interface MvpPresenter<V extends MvpView> {
    public void attachView(V v);

    public void detachView(boolean retainInstance);
}
