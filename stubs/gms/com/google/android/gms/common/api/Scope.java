/*
 * Stand-in for com.google.android.gms.common.api.Scope (Google Play services, 2015 API). Sign-in
 * services are not rebuilt; a scope is only its name.
 */
package com.google.android.gms.common.api;

public final class Scope {
    private final String mScopeUri;

    public Scope(String scopeUri) {
        mScopeUri = scopeUri;
    }

    public String getScopeUri() {
        return mScopeUri;
    }
}
