/*
 * Drives the Google sign-in screen. On view creation it sets up the shared GoogleApiClientWrapper
 * and asks the presenter for a version check. If the app is current, it signs in at once when the
 * auto-login preference is set; otherwise it shows the sign-in button. A connection cascades
 * through caching the account name, a YouTube token query and a web DB login notice. A success
 * there stores the auto-login preference and opens MainActivity. Connection failures are resolved
 * through Play services intents or dialogs, guarded by two flags saved across state loss.
 */
package com.taldenor.cocstory.ui.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.interactors.GetYoutubeTokenInteractor;
import com.taldenor.cocstory.library.view.mvp.base.MvpFragment;
import com.taldenor.cocstory.model.AccountInfo;
import com.taldenor.cocstory.provider.CachedData;
import com.taldenor.cocstory.provider.GoogleApiClientWrapper;
import com.taldenor.cocstory.provider.WebDbProvider;
import com.taldenor.cocstory.ui.main.activity.MainActivity;
import com.taldenor.cocstory.utils.SharedPrefUtils;
import com.taldenor.cocstory.utils.ToastUtils;
import com.taldenor.cocstory.utils.Utils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Account;
import com.google.android.gms.plus.Plus;

public class LoginFragment extends MvpFragment<LoginView, LoginPresenter>
        implements LoginView,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        View.OnClickListener {
    /**
     * Activity results for this code and for REQUEST_CODE_YOUTUBE_TOKEN are turned into EventBus
     * events by LoginActivity.
     */
    public static final int REQUEST_CODE_RESOLVE_ERR = 9000;
    public static final int REQUEST_CODE_YOUTUBE_TOKEN = 9001;
    private static final String KEY_IS_RESOLVING = "is_resolving";
    private static final String KEY_SHOULD_RESOLVE = "should_resolve";
    /**
     * Holds the same value, 9001, as REQUEST_CODE_YOUTUBE_TOKEN, so a result with that code enters
     * the first branch of onActivityResult below.
     */
    private static final int RC_SIGN_IN = 9001;
    private static final String TAG = "coc_story";
    private static final String LOG_PREFIX = Utils.getLogPrefix("LoginFragment");


    /**
     * True while a resolution activity is running; onConnectionFailed starts no second resolution
     * while it is set.
     */
    private boolean mIsResolving = false;
    /**
     * Set only when sign-in is requested; until then, connection failures just show the signed-out
     * UI.
     */
    private boolean mShouldResolve = false;

    @InjectView(R.id.sign_in_button)
    SignInButton mSignInBtn;
    @InjectView(R.id.loading_view)
    ProgressBar mLoadingProgressBar;
    @InjectView(R.id.version_text)
    TextView mVersionState;
    @InjectView(R.id.debug_text)
    TextView mDebugText;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance keeps both flags and the presenter across configuration changes;
        // the saved bundle covers recreation after process death.
        setRetainInstance(true);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_login;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (savedInstanceState != null) {
            mIsResolving = savedInstanceState.getBoolean(KEY_IS_RESOLVING);
            mShouldResolve = savedInstanceState.getBoolean(KEY_SHOULD_RESOLVE);
        }

        mSignInBtn.setOnClickListener(this);
        mSignInBtn.setSize(SignInButton.SIZE_STANDARD);
        // The client is initialised on the first creation and when the wrapper has none (a restore
        // after process death); on a retained restore the existing setup is reused.
        if (savedInstanceState == null
                || GoogleApiClientWrapper.getInstance().getGoogleApiClient() == null) {
            GoogleApiClientWrapper.getInstance().init(getContext(), this, this);
        }

        showLoadingView();
        // The loading view stays up until the presenter reports inLatestVersion or doNotUpdate.
        getPresenter().checkLatestVersion(getActivity());
    }

    @Override
    public void inLatestVersion() {
        // Builds the label from the release string, a fixed version number and the latest-version
        // string, for example "<release> 1.0.2 (<latest>)".
        mVersionState.setText(getString(R.string.release)
                + " 1.0.2 ("
                + getString(R.string.latest_version) + ")"
        );
        // login automatically
        final boolean autoLogin =
                SharedPrefUtils.getPrefDataBoolean(
                        getContext(),
                        SharedPrefUtils.LOGIN_AUTOMATICALLY
                );
        // The preference is written only after a successful web DB login, so a first launch always
        // lands on the sign-in button.
        if (autoLogin) {
            // connect
            signIn();
        } else {
            showLoginForm();
        }
    }

    @Override
    public void doNotUpdate() {
        ToastUtils.showMsg(getContext(), R.string.msg_update_please);
        // The app cannot be used without the update, so the login activity is closed.
        getActivity().finish();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_IS_RESOLVING, mIsResolving);
        outState.putBoolean(KEY_SHOULD_RESOLVE, mShouldResolve);
    }

    @Override
    public void succeedToResolveLoginError() {
        // connect now
        GoogleApiClientWrapper.getInstance().connect();
        mLoadingProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void failedToResolveLoginError() {
        updateUI(false);
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void showLoginForm() {
        mLoadingProgressBar.setVisibility(View.GONE);
        mSignInBtn.setVisibility(View.VISIBLE);
        mSignInBtn.setEnabled(true);
    }

    @Override
    public void showLoadingView() {
        mLoadingProgressBar.setVisibility(View.VISIBLE);
        mSignInBtn.setVisibility(View.GONE);
    }

    @Override
    public void showErrorView() {
    }

    @Override
    public void onConnected(Bundle bundle) {
        // A connection ends any pending resolution.
        mIsResolving = false;
        Account account = Plus.AccountApi;
        AccountInfo userAccount = new AccountInfo();
        // The account name is cached in CachedData, where updateUI reads it after the token query
        // succeeds.
        userAccount.setAccount(account.getAccountName(
                GoogleApiClientWrapper.getInstance().getGoogleApiClient()
        ));
        CachedData.getInstance().setUserAccount(userAccount);
        getPresenter().queryYoutubeToken(getActivity());
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.w(TAG, "onConnectionSuspended:" + i);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sign_in_button:
                signIn();
                break;
            default:
                break;
        }

    }

    private void signIn() {
        // An already connected client skips straight to the token query, which happens when the
        // button is pressed again after a later step failed.
        if (GoogleApiClientWrapper.getInstance().isConnected()) {
            getPresenter().queryYoutubeToken(getActivity());
        } else {
            Log.d(TAG, LOG_PREFIX + "Signing....");
            // Marks this connect as user-requested so the resulting failure may be resolved;
            // mIsResolving is cleared to allow a new resolution.
            mShouldResolve = true;
            mIsResolving = false;
            showLoadingView();
            GoogleApiClientWrapper.getInstance().connect();
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // Example: a failure that arrives before signIn, or while a resolution screen is open,
        // falls to the else branch and shows the sign-in button instead.
        if (!mIsResolving && mShouldResolve) {
            if (result.hasResolution()) {
                try {
                    result.startResolutionForResult(getActivity(), REQUEST_CODE_RESOLVE_ERR);
                    mIsResolving = true;
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                    // If the resolution intent cannot be sent, the flag is cleared and a new
                    // connect attempt reports either success or a new failure.
                    mIsResolving = false;
                    showLoadingView();
                    GoogleApiClientWrapper.getInstance().connect();
                }
            } else {
                showErrorDialog(result);
            }
        } else {
            // Show signed-out UI
            updateUI(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The client disconnects each time the fragment stops; later sign-ins go through signIn or
        // the activity-result paths, which call connect again.
        GoogleApiClientWrapper.getInstance().disconnect();
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        super.onActivityResult(requestCode, responseCode, intent);
        if (requestCode == RC_SIGN_IN) {
            // If the error resolution was not successful we should not resolve further.
            if (responseCode != Activity.RESULT_OK) {
                mShouldResolve = false;
            }

            mIsResolving = false;
            showLoadingView();
            GoogleApiClientWrapper.getInstance().connect();
        } else if (requestCode == REQUEST_CODE_RESOLVE_ERR &&
                responseCode == Activity.RESULT_OK) {
            showLoadingView();
            GoogleApiClientWrapper.getInstance().connect();
        }
    }

    @Override
    public void onQueryYoutubeTokenCompleted(int result) {
        mLoadingProgressBar.setVisibility(View.GONE);
        switch (result) {
            // Results other than these two constants change nothing but hiding the progress bar.
            case GetYoutubeTokenInteractor.GET_TOKEN_SUCCESS:
                updateUI(true);
                break;
            case GetYoutubeTokenInteractor.GET_TOKEN_FAIL:
                needToRequestYoutubeToken = true;
                updateUI(false);
                break;
        }
        
    }

    /**
     * Set to true when the token query reports GET_TOKEN_FAIL.
     */
    boolean needToRequestYoutubeToken;

    @Override
    public void onResponseFromWebDB(int resultCode) {
        // 100: under construction, 1: success
        if (resultCode == WebDbProvider.RESULTCODE_UNDER_CONSTRUCTION) {
            ToastUtils.showMsg(getContext(), getString(R.string.msg_under_consturction));
            updateUI(false);
        } else if (resultCode != 1) {
            ToastUtils.showMsg(getContext(), getString(R.string.msg_failed_to_authorize_webdb));
            updateUI(false);
        } else {
            // Storing the flag makes the next launch sign in without a button press (see
            // inLatestVersion).
            SharedPrefUtils.setPrefData(
                    getContext(),
                    SharedPrefUtils.LOGIN_AUTOMATICALLY,
                    true
            );
            Intent intent = new Intent(getContext(), MainActivity.class);
            startActivity(intent);
            // Finishing removes the login screen from the back stack once MainActivity is started.
            getActivity().finish();
        }
    }

    /**
     * The signed-in path relies on CachedData already holding the account set in onConnected; it
     * also hides the button so it cannot be pressed while the web DB call runs.
     */
    private void updateUI(boolean signedIn) {
        if (signedIn) {
            Log.d(TAG, LOG_PREFIX + getString(R.string.signed_in_fmt,
                    CachedData.getInstance().getUserAccount().getAccount()));
            mSignInBtn.setVisibility(View.GONE);
            getPresenter().updateWebDbToLogin(CachedData.getInstance().getUserAccount().getAccount());
        } else {
            Log.d(TAG, LOG_PREFIX + "signed out");
            mSignInBtn.setEnabled(true);
            mSignInBtn.setVisibility(View.VISIBLE);
        }

        mLoadingProgressBar.setVisibility(View.GONE);
    }

    private void showErrorDialog(ConnectionResult connectionResult) {
        int errorCode = connectionResult.getErrorCode();

        // Recoverable errors get the Play services dialog, whose resolution result arrives with
        // REQUEST_CODE_RESOLVE_ERR; other errors show a toast with the numeric code and stop
        // resolving.
        if (GooglePlayServicesUtil.isUserRecoverableError(errorCode)) {
            // Show the default Google Play services error dialog which may still start an intent
            // on our behalf if the user can resolve the issue.
            GooglePlayServicesUtil.getErrorDialog(errorCode,
                    getActivity(), REQUEST_CODE_RESOLVE_ERR,
                    new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Dismissing the dialog ends the sign-in attempt and brings back the
                            // sign-in button.
                            mShouldResolve = false;
                            updateUI(false);
                        }
                    }).show();
        } else {
            // No default Google Play Services error, display a message to the user.
            String errorString = getString(R.string.play_services_error_fmt,
                    errorCode
            );
            Toast.makeText(getActivity(), errorString, Toast.LENGTH_SHORT).show();

            mShouldResolve = false;
            updateUI(false);
        }
    }
}
