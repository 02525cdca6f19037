/*
 * Stand-in for com.google.android.gms.auth.GoogleAuthUtil (Google Play services, 2015 API). The
 * sign-in service is not rebuilt: a token is "stub-token:" + the account name, given only for a
 * "com.google" account on the device. The stand-in YouTube server reads the account from it.
 */
package com.google.android.gms.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import java.io.IOException;

public final class GoogleAuthUtil {
    public static final String GOOGLE_ACCOUNT_TYPE = "com.google";
    public static final String TOKEN_PREFIX = "stub-token:";

    private GoogleAuthUtil() {
    }

    public static String getToken(Context context, String accountName, String scope)
            throws IOException, UserRecoverableAuthException, GoogleAuthException {
        for (Account account : AccountManager.get(context).getAccountsByType(GOOGLE_ACCOUNT_TYPE)) {
            if (account.name.equals(accountName)) {
                return TOKEN_PREFIX + accountName;
            }
        }
        throw new GoogleAuthException("no such account: " + accountName);
    }

    /**
     * Tokens never expire here, so there is nothing to invalidate.
     */
    public static void invalidateToken(Context context, String token) {
    }
}
