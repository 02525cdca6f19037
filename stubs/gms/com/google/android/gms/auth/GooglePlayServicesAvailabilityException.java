/*
 * Stand-in for com.google.android.gms.auth.GooglePlayServicesAvailabilityException (Google Play
 * services, 2015 API), named by google-api-client-android. The sign-in service is not rebuilt; the
 * stand-in never throws this itself.
 */
package com.google.android.gms.auth;

import android.content.Intent;

public class GooglePlayServicesAvailabilityException extends UserRecoverableAuthException {
    private final int mConnectionStatusCode;

    GooglePlayServicesAvailabilityException(int connectionStatusCode, String message, Intent intent) {
        super(message, intent);
        mConnectionStatusCode = connectionStatusCode;
    }

    public int getConnectionStatusCode() {
        return mConnectionStatusCode;
    }
}
