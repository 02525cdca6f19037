/*
 * Starts the troop spec load from TroopSpecManager on an IO thread and reports to the tools view
 * on the main thread. Each call to fetchMyUnitInfo replaces the stored Subscriber, so only the
 * latest load can reach the view.
 */
package com.taldenor.cocstory.ui.main.tools;

import android.content.Context;

import com.taldenor.cocstory.helper.TroopSpecManager;
import com.taldenor.cocstory.library.view.mvp.base.MvpBasePresenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ToolsFragmentPresenter extends MvpBasePresenter<ToolsView> {

    private Subscriber<Boolean> mFetchMySpecObservable;

    public void fetchMyUnitInfo(Context context) {
        // Cancels any earlier load so that its late result cannot reach the view after this new
        // request.
        if (mFetchMySpecObservable != null) {
            mFetchMySpecObservable.unsubscribe();
        }
        mFetchMySpecObservable = new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Inside this anonymous class, unsubscribe refers to the Subscriber itself, not to
                // the presenter.
                unsubscribe();
                if (isViewAttached()) {
                    getView().onError(e);
                }
            }

            @Override
            public void onNext(Boolean result) {
                // Only the first emission is handled, and the Boolean value itself is ignored; the
                // view is told only that the data is ready.
                unsubscribe();
                if (isViewAttached()) {
                    getView().onFetchedData();
                }
            }
        };
        TroopSpecManager.getInstance().loadTroopSpec(context)
            .subscribeOn(Schedulers.io())                          //subscribe in bg thread
            .observeOn(AndroidSchedulers.mainThread())             //return the result to ui thread
            .subscribe(mFetchMySpecObservable);
    }
}
