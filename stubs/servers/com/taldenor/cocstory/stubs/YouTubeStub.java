// Stand-in for the YouTube Data API v3, the parts the app's YouTubeHelper calls: channels,
// playlistItems, videos, activities, playlists, subscriptions (list, insert, delete) and search.
package com.taldenor.cocstory.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static com.taldenor.cocstory.stubs.StubServers.obj;

/**
 * Serves /youtube/v3/&lt;resource&gt;. Channels, playlists and subscriptions come from the data
 * file; a channel's uploads are made up from its "uploads" count as videos "&lt;key&gt;-01",
 * "&lt;key&gt;-02", ... listed newest first in its uploads playlist ("UU" + channel id after
 * "UC"); its activities are these uploads and, after them, one "playlistItem" per playlist.
 * Uploads numbered in its "private" list stay in these lists but videos leaves them out; videos
 * carry no dislikeCount, as the API no longer returns one.
 * Lists page by maxResults (default 5) with the start index as page token. The account of
 * "mine", insert and delete comes from the token "stub-token:&lt;account&gt;", sent in an
 * "Authorization: Bearer" header or as oauth_token parameter; without one they answer 401.
 */
public class YouTubeStub implements HttpHandler {
    private static final String TOKEN_PREFIX = "stub-token:";
    private static final String SUBSCRIBED_AT = "2015-01-10T10:00:00.000Z";

    private final String mBaseUrl;
    private final Map<String, JsonObject> mChannels = new LinkedHashMap<>();
    private final Map<String, JsonObject> mVideos = new LinkedHashMap<>();
    private final Set<String> mPrivateVideos = new HashSet<>();
    // playlist id (uploads playlists too) -> its video ids
    private final Map<String, List<String>> mPlaylistVideos = new HashMap<>();
    // channel id -> its playlists
    private final Map<String, List<JsonObject>> mPlaylists = new HashMap<>();
    // account -> the account's own channel id
    private final Map<String, String> mOwnChannels = new HashMap<>();
    private final Map<String, List<JsonObject>> mSubscriptions = new HashMap<>();
    private int mLastSubscription;

    YouTubeStub(String baseUrl) {
        mBaseUrl = baseUrl;
    }

    synchronized void load(JsonObject data) {
        mChannels.clear();
        mVideos.clear();
        mPrivateVideos.clear();
        mPlaylistVideos.clear();
        mPlaylists.clear();
        mOwnChannels.clear();
        mSubscriptions.clear();
        mLastSubscription = 0;
        for (JsonElement e : data.getAsJsonArray("youtube_channels")) {
            loadChannel(e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            String account = a.get("name").getAsString();
            mOwnChannels.put(account, a.get("channel").getAsString());
            for (JsonElement s : a.getAsJsonArray("subscriptions")) {
                JsonObject sub = s.getAsJsonObject();
                subscriptions(account).add(subscription(account, sub.get("channel").getAsString(),
                        sub.get("new_items").getAsLong(), SUBSCRIBED_AT));
            }
        }
    }

    /**
     * Channel ids the account is subscribed to, in list order.
     */
    public synchronized List<String> subscribedChannelIds(String account) {
        List<String> ids = new ArrayList<>();
        for (JsonObject s : subscriptions(account)) {
            ids.add(subscribedChannel(s));
        }
        return ids;
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String resource = ex.getRequestURI().getPath().substring("/youtube/v3/".length());
        String method = ex.getRequestMethod();
        // The part parameter is never read, so every item carries all of its parts. The YouTube
        // Data API requires part, answers 400 without it and returns only the parts it names.
        Map<String, String> q = StubServers.params(ex.getRequestURI().getRawQuery());
        String account = account(ex.getRequestHeaders().getFirst("Authorization"), q.get("oauth_token"));
        JsonObject answer;
        try {
            // For channels, videos, playlistItems, activities, playlists and search the HTTP
            // method is not checked, so a POST or PUT is answered as a list. The API treats POST
            // and PUT on videos, playlists and playlistItems as insert and update.
            if (resource.equals("channels")) {
                String ids = "true".equals(q.get("mine")) ? mOwnChannels.get(need(account)) : q.get("id");
                answer = found("youtube#channelListResponse", mChannels, ids);
            } else if (resource.equals("videos")) {
                Map<String, JsonObject> served = new LinkedHashMap<>(mVideos);
                served.keySet().removeAll(mPrivateVideos);
                answer = found("youtube#videoListResponse", served, q.get("id"));
            } else if (resource.equals("playlistItems")) {
                answer = playlistItems(q);
            } else if (resource.equals("activities")) {
                answer = activities(q);
            } else if (resource.equals("playlists")) {
                // Playlists are found by channelId only: id and mine are ignored, and an unknown
                // or missing channel gives an empty list. The API can also look playlists up by id
                // or by the signed-in user's mine filter.
                List<JsonObject> playlists = mPlaylists.get(q.get("channelId"));
                answer = page("youtube#playlistListResponse",
                        playlists == null ? new ArrayList<JsonObject>() : playlists, q);
            } else if (resource.equals("search")) {
                answer = search(q);
            } else if (resource.equals("subscriptions") && method.equals("GET")) {
                // This always lists the token account's own subscriptions, ignores mine,
                // channelId, id and forChannelId, and answers 401 without a token. The API filters
                // by those parameters and can list another channel's public subscriptions by
                // channelId without a user token.
                answer = page("youtube#subscriptionListResponse", subscriptions(need(account)), q);
            } else if (resource.equals("subscriptions") && method.equals("POST")) {
                answer = insertSubscription(need(account), StubServers.body(ex));
            } else if (resource.equals("subscriptions") && method.equals("DELETE")) {
                answer = deleteSubscription(need(account), q.get("id"));
            } else {
                throw new ApiError(404, "notFound", "Not Found: " + method + " " + resource);
            }
        } catch (ApiError e) {
            JsonArray errors = new JsonArray();
            errors.add(obj("domain", "youtube", "reason", e.reason, "message", e.getMessage()));
            StubServers.sendJson(ex, e.code,
                    obj("error", obj("errors", errors, "code", e.code, "message", e.getMessage())));
            return;
        }
        StubServers.sendJson(ex, answer == null ? 204 : 200, answer);
    }

    private JsonObject playlistItems(Map<String, String> q) {
        String playlistId = q.get("playlistId");
        List<String> videoIds = mPlaylistVideos.get(playlistId);
        if (videoIds == null) {
            throw new ApiError(404, "playlistNotFound", "The playlist " + playlistId + " cannot be found.");
        }
        List<JsonObject> items = new ArrayList<>();
        for (int i = 0; i < videoIds.size(); i++) {
            String videoId = videoIds.get(i);
            JsonObject snippet = snippetOf(videoId);
            snippet.addProperty("playlistId", playlistId);
            snippet.addProperty("position", i);
            snippet.add("resourceId", obj("kind", "youtube#video", "videoId", videoId));
            String id = playlistId + "." + videoId;
            items.add(obj("kind", "youtube#playlistItem", "etag", etag(id), "id", id, "snippet", snippet,
                    "contentDetails", obj("videoId", videoId)));
        }
        return page("youtube#playlistItemListResponse", items, q);
    }

    private JsonObject activities(Map<String, String> q) {
        List<JsonObject> items = new ArrayList<>();
        String channelId = q.get("channelId");
        List<String> uploads = channelId == null ? null : mPlaylistVideos.get(uploadsId(channelId));
        for (String videoId : uploads == null ? new ArrayList<String>() : uploads) {
            JsonObject snippet = snippetOf(videoId);
            snippet.addProperty("type", "upload");
            items.add(obj("kind", "youtube#activity", "etag", etag("A" + videoId), "id", "A" + videoId,
                    "snippet", snippet, "contentDetails", obj("upload", obj("videoId", videoId))));
        }
        // then, older, the adding of each playlist's first video to the playlist
        List<JsonObject> playlists = channelId == null ? null : mPlaylists.get(channelId);
        for (JsonObject p : playlists == null ? new ArrayList<JsonObject>() : playlists) {
            String playlistId = p.get("id").getAsString();
            String videoId = mPlaylistVideos.get(playlistId).get(0);
            JsonObject snippet = snippetOf(videoId);
            snippet.addProperty("type", "playlistItem");
            items.add(obj("kind", "youtube#activity", "etag", etag("P" + playlistId), "id", "P" + playlistId,
                    "snippet", snippet, "contentDetails", obj("playlistItem", obj("resourceId",
                            obj("kind", "youtube#video", "videoId", videoId), "playlistId", playlistId))));
        }
        return page("youtube#activityListResponse", items, q);
    }

    /**
     * Videos whose title contains q, ignoring case.
     */
    private JsonObject search(Map<String, String> q) {
        String words = q.containsKey("q") ? q.get("q").toLowerCase(Locale.ROOT) : "";
        List<JsonObject> items = new ArrayList<>();
        // Only videos are searched, by case-free substring of the title, and filters such as
        // channelId, type and order are ignored. The API also matches other text, returns channels
        // and playlists unless type narrows it, and orders results by relevance.
        for (String videoId : mVideos.keySet()) {
            JsonObject snippet = snippetOf(videoId);
            if (snippet.get("title").getAsString().toLowerCase(Locale.ROOT).contains(words)) {
                items.add(obj("kind", "youtube#searchResult", "etag", etag("S" + videoId),
                        "id", obj("kind", "youtube#video", "videoId", videoId), "snippet", snippet));
            }
        }
        return page("youtube#searchListResponse", items, q);
    }

    private JsonObject insertSubscription(String account, String body) {
        JsonObject snippet = new JsonParser().parse(body).getAsJsonObject().getAsJsonObject("snippet");
        String channelId = snippet.getAsJsonObject("resourceId").get("channelId").getAsString();
        if (!mChannels.containsKey(channelId)) {
            throw new ApiError(404, "publisherNotFound", "The channel " + channelId + " cannot be found.");
        }
        if (subscribedChannelIds(account).contains(channelId)) {
            throw new ApiError(400, "subscriptionDuplicate", "The subscription already exists.");
        }
        JsonObject subscription = subscription(account, channelId, 0,
                time(Instant.now().truncatedTo(ChronoUnit.SECONDS)));
        subscriptions(account).add(subscription);
        return subscription;
    }

    private JsonObject deleteSubscription(String account, String id) {
        for (Iterator<JsonObject> it = subscriptions(account).iterator(); it.hasNext(); ) {
            if (it.next().get("id").getAsString().equals(id)) {
                it.remove();
                return null;
            }
        }
        throw new ApiError(404, "subscriptionNotFound", "The subscription " + id + " cannot be found.");
    }

    private void loadChannel(JsonObject c) {
        String id = c.get("id").getAsString();
        String title = c.get("title").getAsString();
        String description = c.get("description").getAsString();
        String key = c.get("key").getAsString();
        Instant published = Instant.parse(c.get("published").getAsString());
        List<String> uploads = new ArrayList<>();
        for (int n = c.get("uploads").getAsInt(); n > 0; n--) {
            String videoId = String.format("%s-%02d", key, n);
            String videoTitle = c.get("video_title").getAsString() + " #" + n;
            JsonObject snippet = obj("publishedAt", time(published.plus(3 * n, ChronoUnit.DAYS)),
                    "channelId", id, "title", videoTitle, "description", videoTitle + " - " + title,
                    "thumbnails", thumbnails(mBaseUrl + "/vi/" + videoId + "/"), "channelTitle", title);
            String duration = "PT" + (n % 10 == 0 ? "1H" : "") + (n % 9 + 1) + "M" + (n * 13 % 60) + "S";
            mVideos.put(videoId, obj("kind", "youtube#video", "etag", etag(videoId), "id", videoId,
                    "snippet", snippet, "contentDetails", obj("duration", duration),
                    "statistics", obj("viewCount", String.valueOf(1000 * n + 37),
                            "likeCount", String.valueOf(10 * n),
                            "favoriteCount", "0", "commentCount", String.valueOf(2 * n))));
            uploads.add(videoId);
        }
        mPlaylistVideos.put(uploadsId(id), uploads);
        for (JsonElement n : c.has("private") ? c.getAsJsonArray("private") : new JsonArray()) {
            mPrivateVideos.add(String.format("%s-%02d", key, n.getAsInt()));
        }

        List<JsonObject> playlists = new ArrayList<>();
        for (JsonElement e : c.getAsJsonArray("playlists")) {
            JsonObject p = e.getAsJsonObject();
            String playlistId = p.get("id").getAsString();
            List<String> videoIds = new ArrayList<>();
            for (JsonElement n : p.getAsJsonArray("videos")) {
                videoIds.add(String.format("%s-%02d", key, n.getAsInt()));
            }
            mPlaylistVideos.put(playlistId, videoIds);
            playlists.add(obj("kind", "youtube#playlist", "etag", etag(playlistId), "id", playlistId,
                    "snippet", obj("publishedAt", time(published), "channelId", id,
                            "title", p.get("title").getAsString(), "description", "",
                            "thumbnails", thumbnails(mBaseUrl + "/vi/" + videoIds.get(0) + "/"),
                            "channelTitle", title),
                    "contentDetails", obj("itemCount", videoIds.size())));
        }
        mPlaylists.put(id, playlists);

        String banner = mBaseUrl + "/banner/" + id;
        mChannels.put(id, obj("kind", "youtube#channel", "etag", etag(id), "id", id,
                "snippet", obj("title", title, "description", description, "publishedAt", time(published),
                        "thumbnails", thumbnails(mBaseUrl + "/ch/" + id + "/")),
                "contentDetails", obj("relatedPlaylists", obj("uploads", uploadsId(id))),
                "statistics", obj("viewCount", c.get("views").getAsString(), "commentCount", "0",
                        "subscriberCount", c.get("subscribers").getAsString(),
                        "hiddenSubscriberCount", false, "videoCount", String.valueOf(uploads.size())),
                "brandingSettings", obj("channel", obj("title", title, "description", description),
                        "image", obj("bannerImageUrl", banner + ".jpg",
                                "bannerMobileHdImageUrl", banner + "-mobile-hd.jpg"))));
    }

    private JsonObject subscription(String account, String channelId, long newItems, String publishedAt) {
        String id = String.format("SUBstub%04d", ++mLastSubscription);
        JsonObject channel = mChannels.get(channelId).getAsJsonObject("snippet");
        JsonObject snippet = obj("publishedAt", publishedAt, "title", channel.get("title"),
                "description", channel.get("description"),
                "resourceId", obj("kind", "youtube#channel", "channelId", channelId),
                "channelId", mOwnChannels.get(account), "thumbnails", channel.get("thumbnails"));
        return obj("kind", "youtube#subscription", "etag", etag(id), "id", id, "snippet", snippet,
                "contentDetails", obj("totalItemCount", mPlaylistVideos.get(uploadsId(channelId)).size(),
                        "newItemCount", newItems, "activityType", "all"));
    }

    private List<JsonObject> subscriptions(String account) {
        if (!mSubscriptions.containsKey(account)) {
            mSubscriptions.put(account, new ArrayList<JsonObject>());
        }
        return mSubscriptions.get(account);
    }

    private static String subscribedChannel(JsonObject subscription) {
        return subscription.getAsJsonObject("snippet").getAsJsonObject("resourceId").get("channelId").getAsString();
    }

    /**
     * A copy of the video's snippet, to add the fields of a playlist item, activity or search result.
     */
    private JsonObject snippetOf(String videoId) {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> e : mVideos.get(videoId).getAsJsonObject("snippet").entrySet()) {
            copy.add(e.getKey(), e.getValue());
        }
        return copy;
    }

    /**
     * The items of the map named in the comma-separated id list (empty entries skipped), unpaged.
     */
    private static JsonObject found(String kind, Map<String, JsonObject> map, String ids) {
        List<JsonObject> items = new ArrayList<>();
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            if (map.containsKey(id)) {
                items.add(map.get(id));
            }
        }
        return page(kind, items, 0, items.size());
    }

    /**
     * maxResults is used as given, with no upper limit. The API accepts only 0 to 50 for these
     * lists and rejects larger values.
     */
    private static JsonObject page(String kind, List<JsonObject> all, Map<String, String> q) {
        return page(kind, all, q.containsKey("pageToken") ? Integer.parseInt(q.get("pageToken")) : 0,
                q.containsKey("maxResults") ? Integer.parseInt(q.get("maxResults")) : 5);
    }

    private static JsonObject page(String kind, List<JsonObject> all, int start, int max) {
        JsonObject result = obj("kind", kind, "etag", etag(kind + start));
        int end = Math.min(all.size(), start + max);
        if (end < all.size()) {
            result.addProperty("nextPageToken", String.valueOf(end));
        }
        if (start > 0) {
            result.addProperty("prevPageToken", String.valueOf(Math.max(0, start - max)));
        }
        result.add("pageInfo", obj("totalResults", all.size(), "resultsPerPage", max));
        JsonArray items = new JsonArray();
        for (int i = start; i < end; i++) {
            items.add(all.get(i));
        }
        result.add("items", items);
        return result;
    }

    /**
     * The account of a "stub-token:&lt;account&gt;" token from the header or else the parameter.
     */
    private static String account(String authorization, String oauthToken) {
        for (String token : new String[]{authorization == null ? null : authorization.replaceFirst("^Bearer ", ""), oauthToken}) {
            if (token != null && token.startsWith(TOKEN_PREFIX) && token.length() > TOKEN_PREFIX.length()) {
                return token.substring(TOKEN_PREFIX.length());
            }
        }
        return null;
    }

    private static String need(String account) {
        if (account == null) {
            throw new ApiError(401, "authError", "Invalid Credentials");
        }
        return account;
    }

    private static String uploadsId(String channelId) {
        return "UU" + channelId.substring(2);
    }

    private static JsonObject thumbnails(String prefix) {
        return obj("default", obj("url", prefix + "default.jpg", "width", 120, "height", 90),
                "medium", obj("url", prefix + "mqdefault.jpg", "width", 320, "height", 180),
                "high", obj("url", prefix + "hqdefault.jpg", "width", 480, "height", 360));
    }

    /**
     * RFC 3339 with milliseconds, e.g. 2014-03-05T10:00:00.000Z, for whole-second instants.
     */
    private static String time(Instant instant) {
        String s = instant.toString();
        return s.substring(0, s.length() - 1) + ".000Z";
    }

    private static String etag(String id) {
        return "\"stub/" + id + "\"";
    }

    private static class ApiError extends RuntimeException {
        final int code;
        final String reason;

        ApiError(int code, String reason, String message) {
            super(message);
            this.code = code;
            this.reason = reason;
        }
    }
}
