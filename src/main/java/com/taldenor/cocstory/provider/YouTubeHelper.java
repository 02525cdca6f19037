/*
 * Wraps YouTube Data API requests for the app: searching videos, loading channel details, a
 * channel's uploads with per-video statistics, upload activities, playlists with item counts, and
 * listing, adding and removing the user's subscriptions. Most methods return RxJava Observables
 * built with defer, so the network calls run only when subscribed, and again for each new
 * subscription. List requests page by REQ_NUM_PER_ONE and store the next-page token in the result,
 * and callers pass it back in for the following page. Video statistics come from a second videos
 * request whose results are matched back to the listed items by position. Most request failures
 * are printed and turned into empty or partial results rather than errors.
 */
package com.taldenor.cocstory.provider;

import android.text.TextUtils;

import com.taldenor.cocstory.exceptions.QueryException;
import com.taldenor.cocstory.model.WebDbChannels;
import com.taldenor.cocstory.model.youtube.ActivityWrapper;
import com.taldenor.cocstory.model.youtube.PlaylistItemList;
import com.taldenor.cocstory.model.youtube.PlaylistItemWrapper;
import com.taldenor.cocstory.model.youtube.PlaylistWrapper;
import com.taldenor.cocstory.model.youtube.VideoStatistics;
import com.taldenor.cocstory.model.youtube.YouTubeActivityList;
import com.taldenor.cocstory.model.youtube.YouTubeChannels;
import com.taldenor.cocstory.model.youtube.YouTubePlayList;
import com.taldenor.cocstory.model.youtube.YouTubeSubscriptionList;
import com.taldenor.cocstory.youtube.YoutubeAuth;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.Activity;
import com.google.api.services.youtube.model.ActivityListResponse;
import com.google.api.services.youtube.model.Channel;
import com.google.api.services.youtube.model.ChannelListResponse;
import com.google.api.services.youtube.model.Playlist;
import com.google.api.services.youtube.model.PlaylistItem;
import com.google.api.services.youtube.model.PlaylistItemListResponse;
import com.google.api.services.youtube.model.PlaylistListResponse;
import com.google.api.services.youtube.model.ResourceId;
import com.google.api.services.youtube.model.SearchListResponse;
import com.google.api.services.youtube.model.Subscription;
import com.google.api.services.youtube.model.SubscriptionListResponse;
import com.google.api.services.youtube.model.SubscriptionSnippet;
import com.google.api.services.youtube.model.Video;
import com.google.api.services.youtube.model.VideoListResponse;

import java.io.IOException;
import java.math.BigInteger;
import java.util.HashSet;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;

public class YouTubeHelper {

    private static final String TAG = "YouTubeHelper";
    /**
     * Created lazily by getInstance; the class has no instance fields, so every caller shares the
     * same stateless helper.
     */
    private static YouTubeHelper sInstance;
    private static final HttpTransport HTTP_TRANSPORT = new NetHttpTransport();
    private static final JsonFactory JSON_FACTORY = new JacksonFactory();

    /**
     * Used as the page size of the list requests and as the batch size when fetchChannel sends
     * channel ids; the videos requests use it too, since they ask for the ids from one page of at
     * most this many items.
     */
    private static final long REQ_NUM_PER_ONE = 20;


    private YouTubeHelper() {

    }

    /**
     * synchronized stops two threads that call this at the same moment from each creating their
     * own instance.
     */
    synchronized public static YouTubeHelper getInstance() {
        if (sInstance == null) {
            sInstance = new YouTubeHelper();
        }
        return sInstance;
    }

    /**
     * Runs synchronously on the calling thread, unlike the Observable methods below; returns null
     * when the request throws IOException, so callers must check for null.
     */
    public SearchListResponse search(String keyword) {
        SearchListResponse result = null;
        try {
            // Define the API request for retrieving search results.
            YouTube.Search.List search = YoutubeAuth.getYouTube().search().list("id,snippet");

            search.setKey("YOUR_YOUTUBE_API_KEY");
            search.setQ(keyword);

            search.setType("video");
            // The field mask trims each result to the item kind, video id, title and default
            // thumbnail URL; any other property of the returned items stays unset.
            search.setFields("items(id/kind,id/videoId,snippet/title,snippet/thumbnails/default/url)");
            search.setMaxResults(REQ_NUM_PER_ONE);

            result = search.execute();


        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Looks up the channels in webDbChannels in batches and gathers all the returned items into
     * one YouTubeChannels. An empty input sends no request and returns an empty collection. An
     * IOException skips the remaining batches, and the items from batches that already succeeded
     * are still returned.
     */
    public YouTubeChannels fetchChannel(WebDbChannels webDbChannels) {
        YouTubeChannels resultChannels = new YouTubeChannels();

        try {
            YouTube.Channels.List channelRequest = YoutubeAuth.getYouTube().channels().list("snippet,statistics,brandingSettings");
            channelRequest.setKey("YOUR_YOUTUBE_API_KEY");
            channelRequest.setFields("items/snippet/title,items/snippet/thumbnails/medium,items/statistics,items/id,items/brandingSettings/image");
            channelRequest.setMaxResults(REQ_NUM_PER_ONE);

            // Channel ids are sent in comma-separated batches of REQ_NUM_PER_ONE
            StringBuilder builder = new StringBuilder(256);
            for (int i = 0, j = webDbChannels.size(); i < j; i++) {
                // A batch is sent when i reaches a multiple of REQ_NUM_PER_ONE or the last index.
                // For 45 channels: at i=20 ids 0..19 are sent, at i=40 ids 20..39 are sent, and at
                // i=44 the builder holds ids 40..43, gets id 44 appended, and is sent as the final
                // batch.
                if ((i != 0 && i % REQ_NUM_PER_ONE == 0) || i == j - 1) {
                    if (i == j - 1) {
                        builder.append(",").append(webDbChannels.get(i).getChannelId());
                    }
                    channelRequest.setId(builder.toString());

                    ChannelListResponse channelListResponse = channelRequest.execute();
                    resultChannels.addAll(channelListResponse.getItems());
                    // After the last batch the loop ends here; without the break, the code below
                    // would append the last id again.
                    if (i == j - 1) {
                        break;
                    }
                    // Clearing starts the next batch. The current id is then appended below with
                    // no leading comma, because i is a multiple of REQ_NUM_PER_ONE.
                    builder.setLength(0);
                }

                if (i != 0 && i % REQ_NUM_PER_ONE != 0) {
                    builder.append(",");
                }
                builder.append(webDbChannels.get(i).getChannelId());
            }


        } catch (IOException e) {
            e.printStackTrace();

        }

        return resultChannels;
    }

    /**
     * Defers the blocking fetchChannel so its requests run only on subscription, on the thread
     * where the subscription happens, and emits one YouTubeChannels.
     */
    public Observable<YouTubeChannels> fetchChannelInformation(final WebDbChannels webDbChannels) {
        return Observable.defer(new Func0<Observable<YouTubeChannels>>() {
            @Override
            public Observable<YouTubeChannels> call() {
                return Observable.just(fetchChannel(webDbChannels));
            }
        });
    }

    /**
     * Emits exactly one Channel: the first match, or an empty Channel when nothing matched or the
     * request threw. A bad id therefore reaches subscribers as an empty Channel, not as an error.
     */
    public Observable<Channel> fetchChannelInfo(final String channelId) {
        return Observable.defer(new Func0<Observable<Channel>>() {
            @Override
            public Observable<Channel> call() {
                Channel result = new Channel();

                try {
                    YouTube.Channels.List channelRequest = YoutubeAuth.getYouTube().channels().list(
                            "id,snippet,brandingSettings,contentDetails,invideoPromotion,statistics,topicDetails");
                    channelRequest.setKey("YOUR_YOUTUBE_API_KEY");
                    channelRequest.setMaxResults(1L);
                    channelRequest.setId(channelId);

                    ChannelListResponse channelListResponse = channelRequest.execute();
                    if (!channelListResponse.getItems().isEmpty()) {
                        result = channelListResponse.getItems().get(0);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }


                return Observable.just(result);
            }
        });
    }

    /**
     * Same shape as fetchChannelInfo, but it selects the signed-in user's channel with
     * setMine(true) instead of an id and asks only for id and snippet. An empty Channel is emitted
     * when there is no result or the request fails.
     */
    public Observable<Channel> fetchMyProfile() {
        return Observable.defer(new Func0<Observable<Channel>>() {
            @Override
            public Observable<Channel> call() {
                Channel result = new Channel();
                try {
                    YouTube.Channels.List channelRequest = YoutubeAuth.getYouTube().channels().list("id,snippet");
                    channelRequest.setKey("YOUR_YOUTUBE_API_KEY");
                    channelRequest.setMaxResults(1L);
                    channelRequest.setMine(true);

                    ChannelListResponse channelListResponse = channelRequest.execute();
                    if (!channelListResponse.getItems().isEmpty()) {
                        result = channelListResponse.getItems().get(0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return Observable.just(result);

            }
        });
    }

    /**
     * Builds one page of a channel's uploads in three sequential requests. It resolves the channel
     * to find its uploads playlist, lists up to REQ_NUM_PER_ONE items from pageToken, then fetches
     * statistics and duration for those videos in one batch. An empty uploads id or an empty page
     * yields an empty list. An IOException yields whatever had been built before it.
     */
    public Observable<PlaylistItemList> fetchPlaylistItemList(String channelId, final String pageToken) {
        // flatMap waits for the deferred channel lookup, so the playlist request always runs after
        // it and uses its content details.
        return fetchChannelInfo(channelId).flatMap(new Func1<Channel, Observable<PlaylistItemList>>() {
            @Override
            public Observable<PlaylistItemList> call(Channel channel) {
                // A failed or unknown channel comes as an empty Channel without content details.
                if (channel.getContentDetails() == null) {
                    return Observable.error(new QueryException("No channel information"));
                }
                // The related uploads playlist holds the channel's uploaded videos, so paging
                // through it pages through the uploads.
                String uploadsId = channel.getContentDetails().getRelatedPlaylists().getUploads();
                if (TextUtils.isEmpty(uploadsId)) {
                    return Observable.just(new PlaylistItemList());
                }

                PlaylistItemList result = new PlaylistItemList();

                try {
                    YouTube.PlaylistItems.List request = YoutubeAuth.getYouTube().playlistItems()
                            .list("snippet");
                    request.setKey("YOUR_YOUTUBE_API_KEY");
                    request.setMaxResults(REQ_NUM_PER_ONE);
                    request.setPlaylistId(uploadsId);

                    // A null or empty token starts from the first page.
                    if (!TextUtils.isEmpty(pageToken)) {
                        request.setPageToken(pageToken);
                    }

                    PlaylistItemListResponse response = request.execute();
                    // An empty page returns before the videos request, and no next token is
                    // stored.
                    if (response.getItems().isEmpty()) {
                        return Observable.just(result);
                    }

                    for (PlaylistItem item : response.getItems()) {
                        PlaylistItemWrapper wrapperItem = new PlaylistItemWrapper(item);
                        result.addLast(wrapperItem);
                    }

                    // Stored for the caller to pass back as pageToken on the next call; the API
                    // leaves it out on the last page.
                    result.setNextToken(response.getNextPageToken());


                    // Joins the video ids with commas in the same order as the items in result,
                    // which the positional matching below depends on.
                    StringBuilder builder = new StringBuilder(256);
                    int i = 0;
                    for (PlaylistItemWrapper wrapper : result.getCollection()) {
                        if (i != 0) {
                            builder.append(',');
                        }
                        builder.append(wrapper.getData().getSnippet().getResourceId().getVideoId());
                        i++;
                    }

                    YouTube.Videos.List videoRequest
                            = YoutubeAuth.getYouTube().videos().list("statistics,contentDetails");
                    videoRequest.setKey("YOUR_YOUTUBE_API_KEY");
                    // Restricting fields to items drops the response's paging envelope; each item
                    // still carries the requested statistics and contentDetails parts.
                    videoRequest.setFields("items");
                    videoRequest.setMaxResults(REQ_NUM_PER_ONE);
                    videoRequest.setId(builder.toString());
                    videoRequest.setOauthToken(YoutubeAuth.getToken());

                    VideoListResponse videoRequestResponse = videoRequest.execute();
                    if (videoRequestResponse == null) {
                        Observable.error(new QueryException("VideoListResponse is null"));
                    }

                    int responseSize = videoRequestResponse.getItems().size();
                    if (responseSize != result.size()) {
                        Observable.error(new QueryException("The size is different between YouTube.PlaylistItems.List and VideoListResponse"));
                    }

                    // Statistics are matched to playlist items by position. This relies on the
                    // video response listing ids in the same order they were joined in builder
                    // above; items whose video is missing (private or deleted) are dropped.
                    int count = 0;
                    // Worked case: the items hold videos A, B, C and the response lists A, C. A
                    // matches index 0, so count becomes 1. For C, index 1 holds B, so B is
                    // removed; index 1 now holds C, it matches, and count becomes 2.
                    for (Video video : videoRequestResponse.getItems()) {
                        while (!video.getId().equals(result.get(count).getData().getSnippet().getResourceId().getVideoId())) {
                            result.remove(count);
                        }
                        VideoStatistics statistics = new VideoStatistics();
                        statistics.setViewCount(video.getStatistics().getViewCount().intValue());
                        statistics.setLikeCount(intValue(video.getStatistics().getLikeCount()));
                        statistics.setDislikeCount(intValue(video.getStatistics().getDislikeCount()));
                        statistics.setFavoriteCount(video.getStatistics().getFavoriteCount().intValue());
                        statistics.setCommentCount(intValue(video.getStatistics().getCommentCount()));
                        statistics.setDuration(video.getContentDetails().getDuration());
                        result.get(count).setVideoStatistic(statistics);
                        count++;
                    }
                    // Items after the last matched video got no statistics back, so they are
                    // removed; every item left then carries a VideoStatistics.
                    while (result.size() > count) {
                        result.remove(count);
                    }


                } catch (IOException e) {
                    e.printStackTrace();
                }
                return Observable.just(result);
            }
        });

    }

    /**
     * Builds one page of a channel's recent uploads from its activity feed: up to REQ_NUM_PER_ONE
     * activities from pageToken, filtered to uploads, then enriched with statistics and duration
     * from one batched videos request. On IOException it emits whatever had been built so far, not
     * an error.
     */
    public Observable<YouTubeActivityList> fetchChannelVideos(final String channelId, final String pageToken) {
        return Observable.defer(new Func0<Observable<YouTubeActivityList>>() {
            @Override
            public Observable<YouTubeActivityList> call() {
                YouTubeActivityList result = new YouTubeActivityList();

                try {
                    YouTube.Activities.List activitiesRequest = YoutubeAuth.getYouTube().activities().list("snippet,contentDetails");
                    activitiesRequest.setKey("YOUR_YOUTUBE_API_KEY");
                    activitiesRequest.setFields("nextPageToken,pageInfo,items");
                    activitiesRequest.setMaxResults(REQ_NUM_PER_ONE);
                    activitiesRequest.setChannelId(channelId);
                    activitiesRequest.setOauthToken(YoutubeAuth.getToken());

                    if (!TextUtils.isEmpty(pageToken)) {
                        activitiesRequest.setPageToken(pageToken);
                    }

                    ActivityListResponse activityListResponse = activitiesRequest.execute();
                    if (activityListResponse.getItems().isEmpty()) {
                        return Observable.just(result);
                    }

                    for (Activity activity : activityListResponse.getItems()) {
                        // Only upload activities are kept and all other activity types are
                        // skipped, so a page can yield fewer than REQ_NUM_PER_ONE items, or none.
                        if ("upload".equals(activity.getSnippet().getType())) {
                            result.addLast(new ActivityWrapper(activity));
                        }
                    }

                    result.setNextToken(activityListResponse.getNextPageToken());
                    // Records whether this call asked for a later page, meaning a non-empty
                    // pageToken was given, as opposed to the first page.
                    result.setQueriedNextToken(!TextUtils.isEmpty(pageToken));

                    // A page with no uploads returns here, before a videos request with an empty
                    // id list would be built. The next-page token is already set, so paging can
                    // still go on past such a page.
                    if (result.size() == 0) {
                        return Observable.just(result);
                    }

                    StringBuilder builder = new StringBuilder(256);
                    int i = 0;
                    // Collects the uploaded video ids in activity order for the batched statistics
                    // request.
                    for (ActivityWrapper wrapper : result.getCollection()) {
                        if (i != 0) {
                            builder.append(',');
                        }
                        builder.append(wrapper.getActivity().getContentDetails().getUpload().getVideoId());
                        i++;
                    }

                    YouTube.Videos.List videoRequest
                            = YoutubeAuth.getYouTube().videos().list("statistics,contentDetails");
                    videoRequest.setKey("YOUR_YOUTUBE_API_KEY");
                    videoRequest.setFields("items");
                    videoRequest.setMaxResults(REQ_NUM_PER_ONE);
                    videoRequest.setId(builder.toString());
                    videoRequest.setOauthToken(YoutubeAuth.getToken());

                    VideoListResponse videoRequestResponse = videoRequest.execute();
                    if (videoRequestResponse == null) {
                        Observable.error(new QueryException("VideoListResponse is null"));
                    }

                    int responseSize = videoRequestResponse.getItems().size();
                    if (responseSize != result.size()) {
                        Observable.error(new QueryException("The size is different between YouTube.Activities.List and VideoListResponse"));
                    }

                    // i is reused as a position index. Each video's statistics are attached to the
                    // activity at the same index, so the order of ids in the request must match
                    // the order of the response; activities whose video is missing (private or
                    // deleted) are dropped.
                    i = 0;
                    for (Video video : videoRequestResponse.getItems()) {
                        while (!video.getId().equals(result.get(i).getActivity().getContentDetails().getUpload().getVideoId())) {
                            result.remove(i);
                        }
                        VideoStatistics statistics = new VideoStatistics();
                        statistics.setViewCount(video.getStatistics().getViewCount().intValue());
                        statistics.setLikeCount(intValue(video.getStatistics().getLikeCount()));
                        statistics.setDislikeCount(intValue(video.getStatistics().getDislikeCount()));
                        statistics.setFavoriteCount(video.getStatistics().getFavoriteCount().intValue());
                        statistics.setCommentCount(intValue(video.getStatistics().getCommentCount()));
                        statistics.setDuration(video.getContentDetails().getDuration());
                        result.get(i).setVideoStatistic(statistics);
                        i++;
                    }
                    // Activities after the last matched video got no statistics back and are
                    // removed, so each remaining activity has one.
                    while (result.size() > i) {
                        result.remove(i);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }

                return Observable.just(result);
            }
        });


    }

    /**
     * Reads every page of the signed-in user's subscriptions, then keeps only those whose
     * subscribed channel id appears among webDbChannels' ids. Any exception while paging is
     * printed, and the pages read before it are still filtered and emitted. An empty webDbChannels
     * yields an empty result.
     */
    public Observable<YouTubeSubscriptionList> fetchMySubscribingChannels(final YouTubeChannels webDbChannels) {
        return Observable.defer(new Func0<Observable<YouTubeSubscriptionList>>() {
            @Override
            public Observable<YouTubeSubscriptionList> call() {
                YouTubeSubscriptionList result = new YouTubeSubscriptionList();

                try {
                    YouTube.Subscriptions.List subscriptionRequest = YoutubeAuth.getYouTube().subscriptions()
                            .list("snippet,contentDetails");
                    subscriptionRequest.setKey("YOUR_YOUTUBE_API_KEY");
                    subscriptionRequest.setFields("nextPageToken,pageInfo,items");
                    subscriptionRequest.setMine(true);
                    subscriptionRequest.setMaxResults(REQ_NUM_PER_ONE);
                    subscriptionRequest.setOauthToken(YoutubeAuth.getToken());

                    // Reuses the same request, setting each response's next-page token, until a
                    // response has none. There is no page limit: 45 subscriptions at
                    // REQ_NUM_PER_ONE of 20 cost three requests.
                    do {
                        SubscriptionListResponse subscriptionListResponse = subscriptionRequest.execute();
                        int dataSize = subscriptionListResponse.getItems().size();
                        if (dataSize > 0) {
                            result.addAll(subscriptionListResponse.getItems());
                        }

                        if (TextUtils.isEmpty(subscriptionListResponse.getNextPageToken())) {
                            break;
                        }
                        subscriptionRequest.setPageToken(subscriptionListResponse.getNextPageToken());

                    } while (true);


                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return Observable.just(result);
            }
        }).flatMap(new Func1<YouTubeSubscriptionList, Observable<YouTubeSubscriptionList>>() {
            @Override
            public Observable<YouTubeSubscriptionList> call(YouTubeSubscriptionList youTubeSubscriptionList) {
                // A HashSet keeps each membership test constant time, so filtering is linear in
                // subscriptions plus channels rather than their product.
                HashSet<String> set = new HashSet<>(webDbChannels.size());
                for(Channel channel : webDbChannels.getCollection()) {
                    set.add(channel.getId());
                }

                YouTubeSubscriptionList result = new YouTubeSubscriptionList();
                // Matches on the subscribed channel's id from the subscription snippet's resource
                // id, not on the subscription's own id.
                for(Subscription subscription : youTubeSubscriptionList.getCollection()) {
                    if(set.contains(subscription.getSnippet().getResourceId().getChannelId())) {
                        result.addLast(subscription);
                    }
                }

                return Observable.just(result);
            }
        });

    }

    /**
     * Subscribe YouTube Channel
     *
     * @param channelId ChannelID to subscribe
     */
    public Observable<Subscription> insertSubscription(final String channelId) {
        // Builds a subscription whose snippet names the channel as a youtube#channel resource and
        // inserts it. Emits the created Subscription as the API returns it, or null when the
        // request throws IOException.
        return Observable.defer(new Func0<Observable<Subscription>>() {
            @Override
            public Observable<Subscription> call() {
                ResourceId resourceId = new ResourceId();
                resourceId.setChannelId(channelId);
                resourceId.setKind("youtube#channel");

                SubscriptionSnippet subscriptionSnippet = new SubscriptionSnippet();
                subscriptionSnippet.setResourceId(resourceId);

                Subscription subscription = new Subscription();
                subscription.setSnippet(subscriptionSnippet);

                Subscription returnedSubscription = null;
                try {
                    YouTube.Subscriptions.Insert subscriptionInsert = YoutubeAuth.getYouTube().subscriptions()
                            .insert("snippet,contentDetails", subscription);
                    subscriptionInsert.setKey("YOUR_YOUTUBE_API_KEY");
                    subscriptionInsert.setOauthToken(YoutubeAuth.getToken());
                    returnedSubscription = subscriptionInsert.execute();

                } catch (IOException e) {
                    e.printStackTrace();
                }

                return Observable.just(returnedSubscription);
            }
        });

    }

    /**
     * Unsubscribe YouTube Channel
     *
     * @param subscriptionId SubscriptionID to unsubscribe
     */
    public Observable<Boolean> deleteSubscription(final String subscriptionId) {
        // Emits true once the delete request returns without IOException and false when it throws
        // one. Any other exception thrown inside call reaches the subscriber through onError,
        // because defer routes it there.
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                try {
                    YouTube.Subscriptions.Delete subscriptionDelete = YoutubeAuth.getYouTube()
                            .subscriptions().delete(subscriptionId);
                    subscriptionDelete.setKey("YOUR_YOUTUBE_API_KEY");
                    subscriptionDelete.setOauthToken(YoutubeAuth.getToken());
                    subscriptionDelete.execute();
                } catch (IOException e) {
                    e.printStackTrace();
                    return Observable.just(false);
                }
                return Observable.just(true);
            }
        });
    }

    /**
     * Lists one page of a channel's playlists and pairs each playlist with its item count. An
     * IOException here is emitted as an error rather than printed, so subscribers need an onError
     * handler.
     */
    public Observable<YouTubePlayList> fetchPlayList(final String channelId, final String pageToken) {

        return Observable.defer(new Func0<Observable<YouTubePlayList>>() {
            @Override
            public Observable<YouTubePlayList> call() {

                YouTubePlayList result = new YouTubePlayList();

                try {

                    YouTube.Playlists.List playLists = YoutubeAuth.getYouTube().playlists()
                            .list("snippet");

                    playLists.setChannelId(channelId);
                    playLists.setKey("YOUR_YOUTUBE_API_KEY");
                    playLists.setOauthToken(YoutubeAuth.getToken());
                    playLists.setMaxResults(REQ_NUM_PER_ONE);

                    if (!TextUtils.isEmpty(pageToken)) {
                        playLists.setPageToken(pageToken);
                    }

                    PlaylistListResponse response = playLists.execute();


                    // A null response or a page with no playlists yields an empty result with no
                    // next token set.
                    if(response == null || response.getItems().isEmpty()) {
                        return Observable.just(result);
                    }

                    // Only the total item count of each playlist is requested
                    YouTube.PlaylistItems.List playlistsItems = YoutubeAuth.getYouTube().playlistItems().list("snippet");
                    playlistsItems.setKey("YOUR_YOUTUBE_API_KEY");
                    playlistsItems.setMaxResults(1L);
                    playlistsItems.setFields("pageInfo/totalResults");

                    // One count request runs per playlist, so a page of playlists costs up to
                    // REQ_NUM_PER_ONE extra calls, and an IOException in any of them fails the
                    // whole page.
                    for(Playlist playlist: response.getItems()){
                        // The same request object is reused; setting the playlist id before each
                        // execute is what points it at the next playlist.
                        playlistsItems.setPlaylistId(playlist.getId());

                        PlaylistItemListResponse itemlistResponse = playlistsItems.execute();

                        // The count comes from pageInfo.totalResults, the only field the mask
                        // above lets through, so the single listed item is never read.
                        result.addLast(new PlaylistWrapper(playlist, itemlistResponse.getPageInfo().getTotalResults().intValue()));
                    }

                    // Stored for the caller to pass back as pageToken; it is set only after every
                    // count request has succeeded.
                    result.setNextToken(response.getNextPageToken());

                } catch (IOException e) {
                    return Observable.error(e);
                }


                return Observable.just(result);
            }
        });
    }

    /**
     * A count that the API leaves out (hidden likes, disabled comments, dislikes) counts as zero.
     */
    private static int intValue(BigInteger count) {
        return count == null ? 0 : count.intValue();
    }
}
