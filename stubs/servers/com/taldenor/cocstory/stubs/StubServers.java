// Stand-ins for the app's three outside services: its web database, the YouTube Data API v3 and
// the app store's details page. All three run on one local HttpServer, their answers are worked
// out from the data file /stub-data.json.
package com.taldenor.cocstory.stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * Starts the stand-in servers on 127.0.0.1 (free port) and sets the system properties the app
 * reads: cocstory.webdb.url (BASE/webdb), cocstory.youtube.url (BASE/, the client appends
 * "youtube/v3/") and cocstory.store.url (BASE/store).
 */
public final class StubServers {
    public static final String DATA = "/stub-data.json";

    private static HttpServer sServer;
    private static String sBaseUrl;
    private static WebDbStub sWebDb;
    private static YouTubeStub sYouTube;
    private static StoreStub sStore;

    private StubServers() {
    }

    /**
     * Starts the servers with the data file loaded; does nothing when they already run.
     */
    public static synchronized void start() throws IOException {
        if (sServer != null) {
            return;
        }
        sServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        sBaseUrl = "http://127.0.0.1:" + sServer.getAddress().getPort();
        sWebDb = new WebDbStub();
        sYouTube = new YouTubeStub(sBaseUrl);
        sStore = new StoreStub();
        sServer.createContext("/webdb/", guard(sWebDb));
        sServer.createContext("/youtube/v3/", guard(sYouTube));
        sServer.createContext("/store/", guard(sStore));
        reset();
        sServer.start();
        System.setProperty("cocstory.webdb.url", webDbUrl());
        System.setProperty("cocstory.youtube.url", youTubeUrl());
        System.setProperty("cocstory.store.url", storeUrl());
    }

    public static synchronized void stop() {
        if (sServer != null) {
            sServer.stop(0);
            sServer = null;
        }
    }

    /**
     * Reloads the data file into all three servers, dropping whatever the tests changed.
     */
    public static synchronized void reset() {
        try (Reader in = new InputStreamReader(StubServers.class.getResourceAsStream(DATA), "UTF-8")) {
            JsonObject data = new JsonParser().parse(in).getAsJsonObject();
            sWebDb.load(data);
            sYouTube.load(data);
            sStore.load(data);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + DATA, e);
        }
    }

    public static String webDbUrl() {
        return sBaseUrl + "/webdb";
    }

    public static String youTubeUrl() {
        return sBaseUrl + "/";
    }

    public static String storeUrl() {
        return sBaseUrl + "/store";
    }

    public static WebDbStub webDb() {
        return sWebDb;
    }

    public static YouTubeStub youTube() {
        return sYouTube;
    }

    public static StoreStub store() {
        return sStore;
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("web DB:  " + webDbUrl());
        System.out.println("YouTube: " + youTubeUrl() + "youtube/v3/");
        System.out.println("store:   " + storeUrl());
        Thread.currentThread().join();
    }

    /**
     * A handler that fails answers 500 with the exception text instead of dropping the connection.
     */
    private static HttpHandler guard(final HttpHandler handler) {
        return new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                try {
                    handler.handle(ex);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    send(ex, 500, "text/plain", String.valueOf(e));
                }
            }
        };
    }

    /**
     * A JSON object from key/value pairs; values are JsonElements, Strings, Numbers or Booleans,
     * and null values leave their key out.
     */
    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object v = keysAndValues[i + 1];
            if (v == null) {
                continue;
            }
            o.add((String) keysAndValues[i], v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }

    /**
     * The request body as text; the YouTube client gzips what it sends.
     */
    static String body(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        if ("gzip".equals(ex.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    /**
     * Parameters of the query string or of a form-encoded body; the last of repeated names wins.
     */
    static Map<String, String> params(String encoded) throws IOException {
        Map<String, String> result = new HashMap<>();
        if (encoded != null) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                if (!pair.isEmpty()) {
                    result.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return result;
    }

    static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        ex.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static void sendJson(HttpExchange ex, int code, JsonElement json) throws IOException {
        send(ex, code, "application/json", json == null ? "" : json.toString());
    }
}
