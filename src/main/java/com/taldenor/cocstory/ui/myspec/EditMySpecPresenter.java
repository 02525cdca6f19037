/*
 * Links EditMySpecFragment to TroopSpecManager and EventBus. fetchData and saveEditedTroopSpec run
 * the manager's load or save on the io scheduler and deliver the result on the main thread. The
 * first onNext or onError unsubscribes and, if a view is still attached, forwards to
 * onFetchedData, onSavedTroopInfo or onError. The presenter is on the default bus only between
 * attachView and detachView. Min/max button events therefore reach the view only while it is
 * attached.
 */
package com.taldenor.cocstory.ui.myspec;

import android.content.Context;

import com.taldenor.cocstory.helper.TroopSpecManager;
import com.taldenor.cocstory.library.view.mvp.rx.MvpCompositeSubscriptionPresenter;
import com.taldenor.cocstory.ui.myspec.event.AllMaxLevelEvent;
import com.taldenor.cocstory.ui.myspec.event.AllMinLevelEvent;

import de.greenrobot.event.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 병력 정보 수정 Presenter
 */
public class EditMySpecPresenter extends MvpCompositeSubscriptionPresenter<EditMySpecView> {
    private EventBus mEventBus = EventBus.getDefault();

    @Override
    public void attachView(EditMySpecView view) {
        super.attachView(view);
        // Registering here pairs with the unregister in detachView, so the fragment's button
        // events are answered only while a view is attached.
        mEventBus.register(this);
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        mEventBus.unregister(this);
    }

    public void fetchData(Context context) {
        Subscriber<Boolean> subscriber = new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
                if (isViewAttached()) {
                    getView().onError(e);
                }
            }

            @Override
            public void onNext(Boolean fetched) {
                // Unsubscribing on the first value means only the first result is handled; the
                // view check skips the callback if the fragment detached meanwhile.
                unsubscribe();
                if (isViewAttached()) {
                    getView().onFetchedData();
                }
            }
        };

        TroopSpecManager.getInstance().loadTroopSpec(context)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

        // The subscription is handed to the base class, which tracks it through
        // removeAndAddSubscription.
        removeAndAddSubscription(subscriber);
    }

    public void saveEditedTroopSpec(Context context) {
        Subscriber<Boolean> subscriber = new Subscriber<Boolean>() { // 데이터 저장이 다 되면 onNext가 호출
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
                if (isViewAttached()) {
                    getView().onError(e);
                }
            }

            @Override
            public void onNext(Boolean saved) {
                unsubscribe();
                if (isViewAttached()) {
                    getView().onSavedTroopInfo();
                }
            }
        };

        TroopSpecManager.getInstance().saveTroopSpec(context)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

        removeAndAddSubscription(subscriber);
    }

    /**
     * EventBus
     */

    public void onEventMainThread(AllMaxLevelEvent e) {
        // EventBus calls this on the main thread because of the onEventMainThread name, so the
        // view can change spinners directly.
        if (isViewAttached()) {
            getView().onUpdateAllUnitMaxLevel();
        }
    }

    public void onEventMainThread(AllMinLevelEvent e) {
        if (isViewAttached()) {
            getView().onUpdateAllUnitMinLevel();
        }
    }
}
