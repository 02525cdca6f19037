package com.taldenor.cocstory.library.view.mvp.base;

import android.os.Bundle;
import android.view.View;

import com.taldenor.cocstory.library.view.core.CoreFragmentV4;
import com.taldenor.cocstory.library.view.mvp.common.MvpPresenter;
import com.taldenor.cocstory.library.view.mvp.common.MvpView;

/**
 * Fragment that creates its presenter once and attaches itself as the view while its view exists.
 *
 * @param <V> MvpView
 * @param <P> MvpPresenter
 */
public abstract class MvpFragment<V extends MvpView, P extends MvpPresenter<V>> extends CoreFragmentV4
        implements MvpView {

    protected P presenter;

    /**
     * Creates the presenter; called once, kept while the fragment instance lives.
     */
    public abstract P createPresenter();

    public P getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (presenter == null) {
            presenter = createPresenter();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.attachView((V) this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView(getRetainInstance());
    }
}
