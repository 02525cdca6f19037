/*
 * Stand-in for com.google.android.gms.common.api.Api (Google Play services, 2015 API). Sign-in
 * services are not rebuilt; an Api only names what a client was built with.
 */
package com.google.android.gms.common.api;

public final class Api {
    private final String mName;

    public Api(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
