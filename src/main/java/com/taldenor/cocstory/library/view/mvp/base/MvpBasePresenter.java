package com.taldenor.cocstory.library.view.mvp.base;

import com.taldenor.cocstory.library.view.mvp.common.MvpPresenter;
import com.taldenor.cocstory.library.view.mvp.common.MvpView;

import java.lang.ref.WeakReference;

/**
 * Presenter that holds its view through a weak reference.
 *
 * @param <V> MvpView
 */
public class MvpBasePresenter<V extends MvpView> implements MvpPresenter<V> {

    private WeakReference<V> mViewRef;

    @Override
    public void attachView(V view) {
        mViewRef = new WeakReference<>(view);
    }

    @Override
    public void detachView(boolean retainInstance) {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    /**
     * The attached view, or null when none is attached.
     */
    public V getView() {
        return mViewRef == null ? null : mViewRef.get();
    }

    public boolean isViewAttached() {
        return mViewRef != null && mViewRef.get() != null;
    }
}
