/*
 * Stand-in for com.google.android.gms.common.api.Scope (Google Play services, 2015 API). Sign-in
 * services are not rebuilt; a scope is only handed to the client builder.
 */
package com.google.android.gms.common.api;

public final class Scope {
    public Scope(String scopeUri) {
    }
}
