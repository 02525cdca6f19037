/*
 * Holds one shared GoogleApiClient built for the Plus API with the profile scope, wired to the
 * caller's connection callbacks. init must run before connect, disconnect, isConnected or
 * clearDefaultAccountAndReconnect, because each of these dereferences the client, and the client
 * stays null until init runs. connect and disconnect act only when the current connection state
 * calls for them, so repeated calls do nothing extra.
 */
package com.taldenor.cocstory.provider;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.plus.Plus;

public class GoogleApiClientWrapper {
    private static GoogleApiClientWrapper sInstance;
    private GoogleApiClient      googleApiClient;

    public synchronized static GoogleApiClientWrapper getInstance() {
        if (sInstance == null) {
            sInstance = new GoogleApiClientWrapper();
        }
        return sInstance;
    }

    public GoogleApiClient getGoogleApiClient() {
        return googleApiClient;
    }

    /**
     * Each call builds a new client and replaces the stored one; the previous client is not
     * disconnected here.
     */
    public void init(Context context, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        googleApiClient = new GoogleApiClient.Builder(context)
                .addConnectionCallbacks(connectionCallbacks)
                .addOnConnectionFailedListener(connectionFailedListener)
                .addApi(Plus.API)
                .addScope(new Scope("profile"))
                .build();
    }

    public void connect() {
        if (!isConnected()) {
            googleApiClient.connect();
        }
    }

    public void disconnect() {
        if (isConnected()) {
            googleApiClient.disconnect();
        }
    }

    public boolean isConnected() {
        return googleApiClient.isConnected();
    }

    public void clearDefaultAccountAndReconnect() {
        // Only a connected client is reset. The chosen account is cleared, then the client is
        // disconnected, which leaves reconnecting to a later connect call.
        if (googleApiClient.isConnected()) {
            googleApiClient.clearDefaultAccountAndReconnect();
            googleApiClient.disconnect();
        }
    }
}
