/*
 * Stand-in for com.google.android.gms.common.api.Api (Google Play services, 2015 API). Sign-in
 * services are not rebuilt; an Api is only a token handed to the client builder.
 */
package com.google.android.gms.common.api;

public final class Api {
    public Api(String name) {
    }
}
