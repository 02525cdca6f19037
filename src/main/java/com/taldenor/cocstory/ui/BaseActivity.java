/*
 * Abstract base for screens. It adds nothing to MvpActivity and only ties presenter type P to the
 * same view type V.
 */
package com.taldenor.cocstory.ui;

import com.taldenor.cocstory.library.view.mvp.base.MvpActivity;
import com.taldenor.cocstory.library.view.mvp.base.MvpBasePresenter;
import com.taldenor.cocstory.library.view.mvp.common.MvpView;

public abstract class BaseActivity<V extends MvpView, P extends MvpBasePresenter<V>>
        extends MvpActivity<V, P> {

}
