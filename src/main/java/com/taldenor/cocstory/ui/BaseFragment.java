/*
 * Abstract base for fragments. It adds nothing to MvpFragment and only requires P to present the
 * same view type V.
 */
package com.taldenor.cocstory.ui;

import com.taldenor.cocstory.library.view.mvp.base.MvpBasePresenter;
import com.taldenor.cocstory.library.view.mvp.base.MvpFragment;
import com.taldenor.cocstory.library.view.mvp.common.MvpView;

public abstract class BaseFragment<V extends MvpView, P extends MvpBasePresenter<V>>
        extends MvpFragment<V, P> {
}
