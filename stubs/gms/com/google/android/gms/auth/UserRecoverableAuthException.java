/*
 * Stand-in for com.google.android.gms.auth.UserRecoverableAuthException (Google Play services,
 * 2015 API). The sign-in service is not rebuilt; the stand-in never throws this itself.
 */
package com.google.android.gms.auth;

import android.content.Intent;

public class UserRecoverableAuthException extends GoogleAuthException {
    private final Intent mIntent;

    public UserRecoverableAuthException(String message, Intent intent) {
        super(message);
        mIntent = intent;
    }

    public Intent getIntent() {
        return mIntent;
    }
}
