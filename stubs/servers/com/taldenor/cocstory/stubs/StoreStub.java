// Stand-in for the app store's details page, which the app's update check reads for the latest
// version of a package: GET /store/details?id=<package> answers its versionName as plain text.
package com.taldenor.cocstory.stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Latest versionName per package id, from the data file's "store" object; 404 for other packages.
 */
public class StoreStub implements HttpHandler {
    private final Map<String, String> mVersions = new HashMap<>();

    synchronized void load(JsonObject data) {
        mVersions.clear();
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("store").entrySet()) {
            mVersions.put(e.getKey(), e.getValue().getAsString());
        }
    }

    public synchronized void setLatestVersion(String packageId, String versionName) {
        mVersions.put(packageId, versionName);
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String version = null;
        if (ex.getRequestURI().getPath().equals("/store/details")) {
            version = mVersions.get(StubServers.params(ex.getRequestURI().getRawQuery()).get("id"));
        }
        if (version == null) {
            StubServers.send(ex, 404, "text/plain", "not found");
        } else {
            StubServers.send(ex, 200, "text/plain", version);
        }
    }
}
