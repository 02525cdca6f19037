/*
 * Stand-in for com.google.android.gms.plus.Plus (Google Play services, 2015 API). Sign-in
 * services are not rebuilt; AccountApi reads the name the client signed in with.
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class Plus {
    public static final Api API = new Api("Plus.API");

    public static final Account AccountApi = new Account() {
        @Override
        public String getAccountName(GoogleApiClient googleApiClient) {
            return googleApiClient.getAccountName();
        }
    };

    private Plus() {
    }
}
