/*
 * Stand-in for com.google.android.gms.common.api.GoogleApiClient (Google Play services, 2015 API).
 * The sign-in service is not rebuilt: connect() signs in with the first "com.google" account on the
 * device and reports the outcome on the main thread.
 */
package com.google.android.gms.common.api;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final Context mContext;
        private ConnectionCallbacks mCallbacks;
        private OnConnectionFailedListener mFailedListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            mCallbacks = callbacks;
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            mFailedListener = listener;
            return this;
        }

        /**
         * The API and scope arguments are ignored, while the real builder records them for
         * connect.
         */
        public Builder addApi(Api api) {
            return this;
        }

        public Builder addScope(Scope scope) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(mContext, mCallbacks, mFailedListener);
        }
    }

    private final Context mContext;
    private final ConnectionCallbacks mCallbacks;
    private final OnConnectionFailedListener mFailedListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mConnecting;
    private String mAccountName;

    private GoogleApiClient(Context context, ConnectionCallbacks callbacks,
                            OnConnectionFailedListener failedListener) {
        mContext = context;
        mCallbacks = callbacks;
        mFailedListener = failedListener;
    }

    public void connect() {
        if (mConnecting || isConnected()) {
            return;
        }
        mConnecting = true;
        // The result comes from a post to the main thread rather than from Play services, so
        // callbacks never run inside connect() itself.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mConnecting = false;
                Account[] accounts = AccountManager.get(mContext)
                        .getAccountsByType(GoogleAuthUtil.GOOGLE_ACCOUNT_TYPE);
                // The first Google account on the device is signed in with no chooser or consent
                // step. With no account, the failure carries no resolution.
                if (accounts.length > 0) {
                    mAccountName = accounts[0].name;
                    mCallbacks.onConnected(null);
                } else {
                    mFailedListener.onConnectionFailed(
                            new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED, null));
                }
            }
        });
    }

    /**
     * Signs out; a connect still pending is dropped.
     */
    public void disconnect() {
        mHandler.removeCallbacksAndMessages(null);
        mConnecting = false;
        mAccountName = null;
    }

    public boolean isConnected() {
        return mAccountName != null;
    }

    /**
     * There is no account chooser to reconnect through, so this only signs out.
     */
    public void clearDefaultAccountAndReconnect() {
        disconnect();
    }

    /**
     * Stand-in only: the signed-in account name, or null; read by Plus.AccountApi.
     */
    public String getAccountName() {
        return mAccountName;
    }
}
