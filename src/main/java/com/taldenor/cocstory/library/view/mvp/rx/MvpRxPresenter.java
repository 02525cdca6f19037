package com.taldenor.cocstory.library.view.mvp.rx;

import com.taldenor.cocstory.library.view.mvp.base.MvpBasePresenter;
import com.taldenor.cocstory.library.view.mvp.common.MvpView;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter that runs one observable at a time on the io scheduler and delivers its results on the
 * main thread to {@link #onNext}, {@link #onError} and {@link #onCompleted}.
 *
 * @param <V> MvpView
 * @param <M> the emitted model
 */
public abstract class MvpRxPresenter<V extends MvpView, M> extends MvpBasePresenter<V> {

    private Subscriber<M> mSubscriber;

    /**
     * Subscribes to the observable, cancelling the one subscribed before.
     */
    protected void subscribe(Observable<M> observable) {
        unsubscribe();
        mSubscriber = new Subscriber<M>() {
            @Override
            public void onCompleted() {
                MvpRxPresenter.this.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                MvpRxPresenter.this.onError(e);
            }

            @Override
            public void onNext(M m) {
                MvpRxPresenter.this.onNext(m);
            }
        };
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mSubscriber);
    }

    /**
     * Cancels the current subscription, if any.
     */
    public void unsubscribe() {
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = null;
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        if (!retainInstance) {
            unsubscribe();
        }
    }

    protected abstract void onNext(M data);

    protected abstract void onError(Throwable e);

    protected abstract void onCompleted();
}
