// Stand-in for the app's web database service (the PHP scripts the app's WebDbRestfulService
// calls): languages, channel ids listed per language, adding a channel and sign-in notices.
package com.taldenor.cocstory.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Serves /webdb/get_all_languages.php, get_channels.php (language_code), add_channel.php
 * (channel_id, language_code, author) and sign_in.php (account_name, access_level). Answers
 * carry "list" or "result_code" and "message" like the models the app reads.
 */
public class WebDbStub implements HttpHandler {
    public static final int RESULT_OK = 1;
    public static final int RESULT_MISSING_FIELD = 2;
    public static final int RESULT_UNDER_CONSTRUCTION = 100;

    private final List<JsonObject> mLanguages = new ArrayList<>();
    private final List<JsonObject> mChannels = new ArrayList<>();
    private final List<String> mSignIns = new ArrayList<>();
    private boolean mUnderConstruction;
    private int mSignInRefusal;
    private boolean mFailing;

    synchronized void load(JsonObject data) {
        mLanguages.clear();
        mChannels.clear();
        mSignIns.clear();
        mSignInRefusal = 0;
        mFailing = false;
        mUnderConstruction = data.get("under_construction").getAsBoolean();
        for (JsonElement e : data.getAsJsonArray("languages")) {
            mLanguages.add(e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("webdb_channels")) {
            JsonObject c = e.getAsJsonObject();
            mChannels.add(row(c.get("channel_id").getAsString(), c.get("language").getAsString(),
                    c.get("created_date").getAsString(), c.get("author").getAsString()));
        }
    }

    public synchronized void setUnderConstruction(boolean underConstruction) {
        mUnderConstruction = underConstruction;
    }

    /**
     * Test-only: sign_in answers this result code (0: accept again) instead of accepting; reset()
     * clears it.
     */
    public synchronized void refuseSignIns(int resultCode) {
        mSignInRefusal = resultCode;
    }

    /**
     * Test-only: while set, every script answers 500 as a failing server does; reset() clears it.
     */
    public synchronized void setFailing(boolean failing) {
        mFailing = failing;
    }

    /**
     * Channel ids of the language code ("all" for every channel), in the order get_channels lists them.
     */
    public synchronized List<String> channelIds(String languageCode) {
        List<String> ids = new ArrayList<>();
        for (JsonObject c : channels(languageCode)) {
            ids.add(c.get("channel_id").getAsString());
        }
        return ids;
    }

    /**
     * Account names of the accepted sign-ins, oldest first.
     */
    public synchronized List<String> signIns() {
        return new ArrayList<>(mSignIns);
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String script = ex.getRequestURI().getPath().substring("/webdb".length());
        Map<String, String> form = StubServers.params(StubServers.body(ex));
        JsonObject answer;
        if (mFailing) {
            StubServers.send(ex, 500, "text/plain", "server error");
            return;
        }
        if (script.equals("/get_all_languages.php")) {
            answer = list(mLanguages);
        } else if (script.equals("/get_channels.php")) {
            answer = list(channels(form.get("language_code")));
        } else if (script.equals("/add_channel.php")) {
            answer = addChannel(form);
        } else if (script.equals("/sign_in.php")) {
            answer = signIn(form);
        } else {
            StubServers.send(ex, 404, "text/plain", "no such script: " + script);
            return;
        }
        StubServers.sendJson(ex, 200, answer);
    }

    private JsonObject addChannel(Map<String, String> form) {
        String channelId = form.get("channel_id");
        if (channelId == null || channelId.isEmpty()) {
            return result(RESULT_MISSING_FIELD, "channel_id is required");
        }
        String author = form.containsKey("author") ? form.get("author") : "";
        mChannels.add(row(channelId, form.get("language_code"),
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), author));
        return result(RESULT_OK, "channel added");
    }

    private JsonObject signIn(Map<String, String> form) {
        String account = form.get("account_name");
        if (mUnderConstruction) {
            return result(RESULT_UNDER_CONSTRUCTION, "the service is under construction");
        }
        if (account == null || account.isEmpty()) {
            return result(RESULT_MISSING_FIELD, "account_name is required");
        }
        if (mSignInRefusal != 0) {
            return result(mSignInRefusal, "sign-in refused");
        }
        mSignIns.add(account);
        return result(RESULT_OK, "signed in");
    }

    private List<JsonObject> channels(String languageCode) {
        List<JsonObject> result = new ArrayList<>();
        long pid = pidOf(languageCode);
        for (JsonObject c : mChannels) {
            if ("all".equals(languageCode) || (pid != 0 && c.get("pid").getAsLong() == pid)) {
                result.add(c);
            }
        }
        return result;
    }

    /**
     * The pid of the language named by its code, 0 when unknown.
     */
    private long pidOf(String languageCode) {
        for (JsonObject l : mLanguages) {
            if (l.get("name").getAsString().equals(languageCode)) {
                return l.get("pid").getAsLong();
            }
        }
        return 0;
    }

    private JsonObject row(String channelId, String languageCode, String createdDate, String author) {
        return StubServers.obj("channel_id", channelId, "pid", pidOf(languageCode),
                "created_date", createdDate, "author", author);
    }

    private static JsonObject list(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items) {
            array.add(item);
        }
        return StubServers.obj("list", array);
    }

    private static JsonObject result(int code, String message) {
        return StubServers.obj("result_code", code, "message", message);
    }
}
