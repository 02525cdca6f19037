/*
 * Stand-in for com.google.android.gms.plus.Account (Google Play services, 2015 API). Sign-in
 * services are not rebuilt; the account name comes from the stand-in GoogleApiClient.
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;

public interface Account {
    String getAccountName(GoogleApiClient googleApiClient);
}
