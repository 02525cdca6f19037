/*
 * Extends the base presenter with an RxJava CompositeSubscription that collects subscriptions made
 * while a view is attached. attachView obtains the composite, the helpers add, remove or clear
 * entries, and detachView unsubscribes them all unless the instance is retained.
 */
package com.taldenor.cocstory.library.view.mvp.rx;

import com.taldenor.cocstory.library.view.mvp.base.MvpBasePresenter;
import com.taldenor.cocstory.library.view.mvp.common.MvpView;
import com.taldenor.cocstory.utils.RxUtils;
import com.google.common.base.Preconditions;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Rx Unsubscribe 기능을 담당하는 Presenter.
 *
 * @param <V> MvpView
 * @see MvpBasePresenter
 */
public class MvpCompositeSubscriptionPresenter<V extends MvpView> extends MvpBasePresenter<V> {

    /**
     * Null until the first attachView; until then the add, clear, remove and unsubscribe helpers
     * do nothing.
     */
    private CompositeSubscription mCompositeSubscription;

    @Override
    public void attachView(V view) {
        super.attachView(view);
        // Replaced by whatever RxUtils returns for the current composite, which is null on the
        // first attach.
        this.mCompositeSubscription = RxUtils.getNewCompositeSubIfUnsubscribed(mCompositeSubscription);
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // A retained presenter keeps its subscriptions running across the detach.
        if (!retainInstance) {
            unsubscribe();
        }
    }

    /** Subscription을 Adding한다. */
    protected void addSubscription(Subscription s) {
        // A subscription added before any attachView is dropped, not kept for later.
        if(null != mCompositeSubscription) {
            mCompositeSubscription.add(s);
        }
    }


    /**
     * Subscription을 Unsubscribe한다
     * <p>
     * {@link CompositeSubscription#unsubscribe()}
     */
    public void unsubscribe() {
        if (mCompositeSubscription != null && !mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
    }

    /** Subscription을 Clear한다. */
    protected void clearSubscriptions() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.clear();
        }
    }

    /** Subscription을 Removing한다. */
    protected void removeSubscription(Subscription s) {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.remove(s);
        }
    }

    /** 새로운 Subscription을 추가하기 위해 기존에 추가된 subscription을 Removing한다 */
    protected void removeAndAddSubscription(Subscription s) {
        // Unlike the other helpers, this one throws NullPointerException when either the argument
        // or the composite is null.
        Preconditions.checkNotNull(s, "Requested subscriptoin is null");
        Preconditions.checkNotNull(mCompositeSubscription, "CompositeSubscription is null");

        mCompositeSubscription.remove(s);
        mCompositeSubscription.add(s);
    }

}
