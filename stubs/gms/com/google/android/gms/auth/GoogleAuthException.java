/*
 * Stand-in for com.google.android.gms.auth.GoogleAuthException (Google Play services, 2015 API).
 * The sign-in service is not rebuilt.
 */
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {

    public GoogleAuthException(String message) {
        super(message);
    }
}
