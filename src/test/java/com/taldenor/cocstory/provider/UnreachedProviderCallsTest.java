/*
 * Calls YouTubeHelper and WebDbRestfulService directly, after a sign-in in setUp, against the
 * servers AppTestSupport starts. The tests check the order of search results, how a channel's
 * uploads are paged and paired with per-video statistics, and that a channel added through
 * addChannel comes back from fetchChannelsFromWebDB. The channel fetch is an RxJava stream that
 * toBlocking().single() waits on, failing unless exactly one page list is emitted.
 */
package com.taldenor.cocstory.provider;

import com.taldenor.cocstory.AppTestSupport;
import com.taldenor.cocstory.model.WebDbChannels;
import com.taldenor.cocstory.model.youtube.ActivityWrapper;
import com.taldenor.cocstory.model.youtube.YouTubeActivityList;
import com.taldenor.cocstory.retrofit.WebDbRestfulService;
import com.taldenor.cocstory.retrofit.response.DefaultResponse;
import com.google.api.services.youtube.model.SearchListResponse;
import com.google.api.services.youtube.model.SearchResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The provider calls that no screen makes (issue 13), called as a caller would after sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class UnreachedProviderCallsTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServers();
        AppTestSupport.signIn();
    }

    @Test
    public void searchFindsTheVideosWhoseTitlesMatch() {
        // All six matches come back newest first, from push-06 down to push-01.
        SearchListResponse result = YouTubeHelper.getInstance().search("trophy push");
        List<String> found = new ArrayList<>();
        for (SearchResult item : result.getItems()) {
            found.add(item.getId().getVideoId() + " " + item.getSnippet().getTitle());
        }
        assertEquals(6, found.size());
        assertEquals("push-06 Trophy Push #6", found.get(0));
        assertEquals("push-01 Trophy Push #1", found.get(5));
    }

    @Test
    public void fetchChannelVideosPagesTheUploadsWithTheirStatistics() {
        YouTubeActivityList first = YouTubeHelper.getInstance()
                .fetchChannelVideos("UCstubClashTipsEn0000001", "").toBlocking().single();
        // 25 uploads split into a page of 20 (#25 down to #6) and a page of 5 (#5 down to #1).
        // View counts follow number × 1000 + 37, so #25 gives 25037, index 19 (#6) gives 6037 and
        // #1 gives 1037.
        assertEquals(20, first.size());
        ActivityWrapper newest = first.get(0);
        assertEquals("Clan War Attack #25", newest.getActivity().getSnippet().getTitle());
        assertEquals(25037, newest.getVideoStatistic().getViewCount());
        assertEquals("PT8M25S", newest.getVideoStatistic().getDuration());
        assertEquals(6037, first.get(19).getVideoStatistic().getViewCount());
        // The first page has not reached the end, so isQueriedNextToken is false; the last page
        // reports true with a null token.
        assertFalse(first.isQueriedNextToken());

        YouTubeActivityList last = YouTubeHelper.getInstance()
                .fetchChannelVideos("UCstubClashTipsEn0000001", first.getNextToken()).toBlocking().single();
        assertEquals(5, last.size());
        assertEquals("Clan War Attack #1", last.get(4).getActivity().getSnippet().getTitle());
        assertEquals(1037, last.get(4).getVideoStatistic().getViewCount());
        assertTrue(last.isQueriedNextToken());
        assertNull(last.getNextToken());

        // the private upload #5 is left out, and each activity keeps its own video's statistics
        YouTubeActivityList push = YouTubeHelper.getInstance()
                .fetchChannelVideos("UCstubTrophyPushEn000002", "").toBlocking().single();
        List<String> found = new ArrayList<>();
        for (ActivityWrapper item : push.getCollection()) {
            found.add(item.getActivity().getSnippet().getTitle() + " " + item.getVideoStatistic().getViewCount());
        }
        // Five titles for six numbers: #5 is skipped, and each count matches its own title number
        // (#4 gives 4037).
        assertEquals(Arrays.asList("Trophy Push #6 6037", "Trophy Push #4 4037", "Trophy Push #3 3037",
                "Trophy Push #2 2037", "Trophy Push #1 1037"), found);
    }

    @Test
    public void addChannelStoresTheChannelForGetChannels() {
        // A fresh service instance works against the same server state the earlier sign-in set up.
        WebDbRestfulService service = new WebDbRestfulService();
        Map<String, String> data = new HashMap<>();
        data.put("channel_id", "UCstubUserOwnChannel0005");
        data.put("language_code", "ja");
        data.put("author", AppTestSupport.ACCOUNT);
        DefaultResponse response = service.addChannel(data);
        // Result code 1 marks the add as accepted.
        assertEquals(1, response.getResultCode());

        Map<String, String> query = new HashMap<>();
        query.put("language_code", "ja");
        WebDbChannels channels = service.fetchChannelsFromWebDB(query);
        // The ja list holds the channel already present plus the new one, which is appended after
        // it.
        assertEquals(2, channels.size());
        assertEquals("UCstubVillageJa000000004", channels.get(0).getChannelId());
        assertEquals("UCstubUserOwnChannel0005", channels.get(1).getChannelId());
    }
}
