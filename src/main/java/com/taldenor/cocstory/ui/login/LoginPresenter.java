/*
 * Connects LoginFragment to the version checker, the YouTube token interactor, the web DB login
 * call and the EventBus events posted by LoginActivity. Every callback checks isViewAttached
 * first, so results that arrive after the view detaches are dropped. Registration on the default
 * EventBus lasts from attachView to detachView, and the web DB request runs as an Rx subscription
 * on an IO thread.
 */
package com.taldenor.cocstory.ui.login;

import android.app.Activity;
import android.os.Handler;

import com.taldenor.cocstory.interactors.GetYoutubeTokenInteractor;
import com.taldenor.cocstory.interactors.QueryYoutubeTokenListener;
import com.taldenor.cocstory.library.updatechecker.UpdateRunnable;
import com.taldenor.cocstory.library.updatechecker.VersionChecker;
import com.taldenor.cocstory.library.view.mvp.rx.MvpCompositeSubscriptionPresenter;
import com.taldenor.cocstory.provider.WebDbProvider;
import com.taldenor.cocstory.ui.bus.GetYoutubeTokenFailedEvent;
import com.taldenor.cocstory.ui.bus.GetYoutubeTokenSuccessfullyEvent;
import com.taldenor.cocstory.ui.bus.GoogleLoginFailedEvent;
import com.taldenor.cocstory.ui.bus.GoogleLoginSuccessfullyEvent;

import de.greenrobot.event.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LoginPresenter
        extends MvpCompositeSubscriptionPresenter<LoginView>
        implements QueryYoutubeTokenListener,
        VersionChecker {
    /**
     * One interactor is created per presenter and reused for every token query, with this
     * presenter as its listener.
     */
    private GetYoutubeTokenInteractor mGetTokenInteractor;
    
    public LoginPresenter() {
        mGetTokenInteractor = new GetYoutubeTokenInteractor();
    }

    @Override
    public void attachView(LoginView view) {
        super.attachView(view);
        // Registered only while a view is attached, so the onEventMainThread handlers below fire
        // on the main thread and only when there is a view to update.
        EventBus.getDefault().register(this);
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onTokenQueryCompleted(int result) {
        if (isViewAttached()) {
            getView().onQueryYoutubeTokenCompleted(result);
        }
    }

    @Override
    public void inLatestVersion() {
        if (isViewAttached()) {
            getView().inLatestVersion();
        }
    }

    @Override
    public void doNotUpdate() {
        if (isViewAttached()) {
            getView().doNotUpdate();
        }
    }

    /**
     * Posted by LoginActivity when the Google sign-in resolution returns RESULT_OK.
     */
    public void onEventMainThread(GoogleLoginSuccessfullyEvent event) {
        if (isViewAttached()) {
            getView().succeedToResolveLoginError();
        }
    }

    public void onEventMainThread(GoogleLoginFailedEvent event) {
        if (isViewAttached()) {
            getView().failedToResolveLoginError();
        }
    }

    /**
     * Token results from activity results end in the same view callback as direct queries, through
     * fixed success and fail codes.
     */
    public void onEventMainThread(GetYoutubeTokenSuccessfullyEvent event) {
        if (isViewAttached()) {
            getView().onQueryYoutubeTokenCompleted(GetYoutubeTokenInteractor.GET_TOKEN_SUCCESS);
        }
    }

    public void onEventMainThread(GetYoutubeTokenFailedEvent event) {
        if (isViewAttached()) {
            getView().onQueryYoutubeTokenCompleted(GetYoutubeTokenInteractor.GET_TOKEN_FAIL);
        }
    }

    public void queryYoutubeToken(final Activity activity) {
        mGetTokenInteractor.getToken(activity, this);
    }

    public void updateWebDbToLogin(String googleAccount) {
        // Clearing first ensures that only the latest login request can deliver a result; an
        // earlier pending one is dropped.
        clearSubscriptions();
        addSubscription(
                WebDbProvider.getInstance().notifyLoginWith(googleAccount)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Integer>() {
                            @Override
                            public void call(Integer resultCode) {
                                if (isViewAttached()) {
                                    getView().onResponseFromWebDB(resultCode);
                                }
                            }
                        })
        );
    }

    public void checkLatestVersion(Activity context) {
        // The Handler is created on the calling thread, and this presenter receives the checker's
        // inLatestVersion or doNotUpdate callbacks.
        new UpdateRunnable(
                context,
                new Handler(),
                this
        )
        .force(true)
        .start();
    }
}
