package com.taldenor.cocstory.library.view.mvp.base;

import android.os.Bundle;

import com.taldenor.cocstory.library.view.core.CoreActivity;
import com.taldenor.cocstory.library.view.mvp.common.MvpPresenter;
import com.taldenor.cocstory.library.view.mvp.common.MvpView;

/**
 * Activity that creates its presenter once and attaches itself as the view.
 *
 * @param <V> MvpView
 * @param <P> MvpPresenter
 */
public abstract class MvpActivity<V extends MvpView, P extends MvpPresenter<V>> extends CoreActivity
        implements MvpView {

    protected P presenter;

    /**
     * Creates the presenter; called once in onCreate.
     */
    public abstract P createPresenter();

    public P getPresenter() {
        return presenter;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        presenter.attachView((V) this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView(false);
    }
}
