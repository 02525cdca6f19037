/*
 * Robolectric tests of ChannelDetailviewActivity run against StubServers. setUp resets the
 * servers, signs the account in and clears CachedData, and each test then opens the screen for one
 * channel id through the "channel_id" intent extra. The tests wait with AppTestSupport.waitFor,
 * which idles the main looper while background requests finish, until the header and rows are
 * bound before asserting. They cover paging of uploads, subscribe and unsubscribe checked on the
 * server and in the cache, the playlists and information tabs, closing, failed requests and
 * restoring after the process is killed. Private helpers find the header row, a tab by its title
 * and the PlaylistItemWrapper behind a list position.
 */
package com.taldenor.cocstory.channeldetail;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.taldenor.cocstory.AppTestSupport;
import com.taldenor.cocstory.R;
import com.taldenor.cocstory.library.view.recyclerview.RecyclerListViewAdapter;
import com.taldenor.cocstory.model.youtube.PlaylistItemWrapper;
import com.taldenor.cocstory.model.youtube.YouTubeChannels;
import com.taldenor.cocstory.model.youtube.YouTubeSubscriptionList;
import com.taldenor.cocstory.provider.CachedData;
import com.taldenor.cocstory.provider.YouTubeHelper;
import com.taldenor.cocstory.stubs.StubServers;
import com.taldenor.cocstory.ui.channeldetailview.ChannelDetailviewActivity;
import com.taldenor.cocstory.utils.SharedPrefUtils;
import com.taldenor.cocstory.youtube.YoutubeAuth;
import com.google.api.services.youtube.model.Channel;
import com.google.api.services.youtube.model.Subscription;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The channel detail screen (issue 10): its videos, subscribe / unsubscribe, playlists and
 * information tabs and its closes, against the stand-in servers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen: the list shows more than one video
public class ChannelDetailTest {
    /**
     * These channel ids exist in the servers' data, and the tests depend on that data. TIPS has 25
     * uploads and two playlists, PUSH has six uploads (one of them private) and no playlists, and
     * both TIPS and KO_WAR start out subscribed by the account.
     */
    private static final String TIPS = "UCstubClashTipsEn0000001";
    private static final String PUSH = "UCstubTrophyPushEn000002";
    private static final String KO_WAR = "UCstubClanWarKo000000003";

    /**
     * Tests that need the cached subscription ids fill them through loadSubscribingIds after this
     * reset.
     */
    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServers();
        AppTestSupport.signIn();
        CachedData.getInstance().clear();
    }

    @Test
    public void videosTabPagesSubscribesAndOpensVideosAndPlaylists() throws Exception {
        // a fresh account state for the channel: unsubscribed on the server, then the cache as
        // the subscription tab fills it
        YouTubeHelper.getInstance().deleteSubscription(subscriptionIds().get(TIPS)).toBlocking().single();
        // The cache is filled after the server-side delete, so TIPS is shown as not subscribed and
        // the header offers Subscribe.
        loadSubscribingIds();
        // The value is set to 3 here, and after the screen is closed and destroyed it reads 4, so
        // a closed visit adds one to it.
        SharedPrefUtils.setPrefData(AppTestSupport.context(), "editing_troop_spec_count", 3);

        ActivityController<ChannelDetailviewActivity> controller = open(TIPS);
        final ChannelDetailviewActivity activity = controller.get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.listview);
        // 22 rows means the header at 0, a first page of 20 uploads (#25 down to #6) at 1 to 20,
        // and a loading footer at 21.
        AppTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == 22 && header(list) != null;
            }
        });
        assertEquals("Clash Tips", ((AppCompatActivity) activity).getSupportActionBar().getTitle());
        assertEquals("Clash Tips", ((TextView) header(list).findViewById(R.id.author)).getText().toString());
        // The state text joins the subscribe label and the subscriber count formatted with
        // grouping separators.
        assertEquals("Subscribe Subscribers 123,456", stateText(list));
        assertEquals("Clan War Attack #25", title(list, 1));
        assertEquals("Clan War Attack #6", title(list, 20));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());

        // scrolled to its end, the list loads the last 5 uploads and drops the footer
        list.scrollBy(0, 100000);
        // 26 rows means the header plus all 25 uploads: the footer row is gone and the last five
        // are appended.
        AppTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == 26;
            }
        });
        assertEquals("Clan War Attack #1", title(list, 25));

        // subscribing
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        header(list).findViewById(R.id.state_container).performClick();
        // After the click the header is rebuilt and the list reloaded, so the test waits for both
        // before checking the server and the cache.
        waitForReload(list, "Subscribed Subscribers 123,456");
        assertTrue(StubServers.youTube().subscribedChannelIds(AppTestSupport.ACCOUNT).contains(TIPS));
        assertTrue(CachedData.getInstance().subscribingChannel(TIPS));

        // a video opens its watch URL
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // getNextStartedActivity consumes the recorded intent, so the next call returns the
        // playlist's intent instead.
        Intent watch = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, watch.getAction());
        // Adapter position 1 holds the newest upload, which has the id tips-25.
        assertEquals("http://www.youtube.com/watch?v=tips-25", watch.getDataString());

        // the playlists tab: each playlist with its item count; a tap opens its watch URL
        tab(activity, "Playlists").performClick();
        // The pager's second child view holds the playlists page and its own list.
        final RecyclerView playlists = (RecyclerView) ((ViewPager) activity.findViewById(R.id.pager))
                .getChildAt(1).findViewById(R.id.listview);
        AppTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Waiting for the holder at position 1 as well makes sure both rows are bound
                // before their texts are read.
                return playlists.getAdapter().getItemCount() == 2 && playlists.findViewHolderForAdapterPosition(1) != null;
            }
        });
        // Each playlist row gives three texts in layout order: its item count, its title and the
        // count again.
        assertEquals(Arrays.asList("Videos 4", "Best Attacks", "Videos 4", "Videos 2", "Base Layouts", "Videos 2"),
                AppTestSupport.shownTexts(playlists));
        playlists.findViewHolderForAdapterPosition(0).itemView.performClick();
        watch = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, watch.getAction());
        // A playlist opens its first video together with the list parameter.
        assertEquals("http://www.youtube.com/watch?v=tips-25&list=PLstubTipsBest", watch.getDataString());

        // back: the result is the one finish() hands to the caller
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The preference is read only after the whole lifecycle has run down through destroy.
        controller.pause().stop().destroy();
        assertEquals(4, SharedPrefUtils.getPrefDataInt(AppTestSupport.context(), "editing_troop_spec_count"));
    }

    @Test
    public void unsubscribesAndShowsAFailedDelete() throws Exception {
        // The ids are cached while KO_WAR is still subscribed, and the delete that follows makes
        // its cached subscription id stale.
        loadSubscribingIds();
        // the Korean channel's subscription was cancelled elsewhere: the cached id is stale
        YouTubeHelper.getInstance().deleteSubscription(subscriptionIds().get(KO_WAR)).toBlocking().single();

        final RecyclerView stale = list(open(KO_WAR).get());
        // The header still reads Subscribed, because the state comes from the stale cache.
        waitForHeader(stale, "Subscribed Subscribers 45,000");
        header(stale).findViewById(R.id.state_container).performClick();
        // A failed delete shows up only as a toast, so the test waits for one to appear.
        AppTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return AppTestSupport.latestToast() != null;
            }
        });
        assertEquals("Could not cancel the subscription.", AppTestSupport.latestToast());

        // TIPS is still subscribed here, so its header click cancels the subscription, and that
        // works.
        final RecyclerView list = list(open(TIPS).get());
        waitForHeader(list, "Subscribed Subscribers 123,456");
        header(list).findViewById(R.id.state_container).performClick();
        waitForReload(list, "Subscribe Subscribers 123,456");
        // the list reloads from its first page
        assertEquals("Clan War Attack #25", title(list, 1));
        assertFalse(StubServers.youTube().subscribedChannelIds(AppTestSupport.ACCOUNT).contains(TIPS));
        assertFalse(CachedData.getInstance().subscribingChannel(TIPS));
    }

    @Test
    public void showsNoPlaylistTextAndTheInformationAndClosesByTheArrow() throws Exception {
        loadSubscribingIds();
        // The value is set to 5 here, and the close checked at the end is expected to raise it to
        // 6.
        SharedPrefUtils.setPrefData(AppTestSupport.context(), "editing_troop_spec_count", 5);
        ActivityController<ChannelDetailviewActivity> controller = open(PUSH);
        final ChannelDetailviewActivity activity = controller.get();

        // the private upload #5 is left out, and each video keeps its own statistics
        final RecyclerView list = list(activity);
        AppTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Six rows means the header plus the five public uploads.
                return list.getAdapter().getItemCount() == 6 && header(list) != null;
            }
        });
        List<String> rows = new ArrayList<>();
        for (int i = 1; i < 6; i++) {
            // Pairing each title with its view count shows that skipping the private #5 doesn't
            // shift the statistics: #4 must keep 4037 and not take a neighbour's count.
            rows.add(title(list, i) + " " + item(list, i).getVideoStatistic().getViewCount());
        }
        assertEquals(Arrays.asList("Trophy Push #6 6037", "Trophy Push #4 4037", "Trophy Push #3 3037",
                "Trophy Push #2 2037", "Trophy Push #1 1037"), rows);

        tab(activity, "Playlists").performClick();
        final TextView empty = (TextView) activity.findViewById(R.id.empty_text);
        AppTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return empty.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("This channel has no playlists.", empty.getText().toString());

        tab(activity, "Information").performClick();
        AppTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The view is looked up again on each poll because the Information page may not
                // exist until the pager creates it, and until then findViewById returns null.
                TextView description = (TextView) activity.findViewById(R.id.description);
                return description != null && description.length() > 0;
            }
        });
        // The description text has newlines around the channel text and the creation date.
        assertEquals("\nPushing trophies every day.\n\nCreated on 2014-06-01\n\n",
                ((TextView) activity.findViewById(R.id.description)).getText().toString());
        assertEquals("Views 80,200", ((TextView) activity.findViewById(R.id.visit)).getText().toString());
        assertEquals("Subscribers 2,100", ((TextView) activity.findViewById(R.id.subscribers_cnt)).getText().toString());

        // the toolbar's arrow closes with RESULT_OK
        AppTestSupport.navigationButton((Toolbar) activity.findViewById(R.id.toolbar)).performClick();
        // Idling runs anything the click posted before the test checks that the activity is
        // finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        controller.pause().stop().destroy();
        // This is one more than the 5 set at the start, as in the first test.
        assertEquals(6, SharedPrefUtils.getPrefDataInt(AppTestSupport.context(), "editing_troop_spec_count"));
    }

    @Test
    public void failedRequestsShowErrorsInsteadOfContent() throws Exception {
        // YouTube requests reach no API: each answers 404
        System.setProperty("cocstory.youtube.url", StubServers.webDbUrl() + "/");
        try {
            // The client is initialised again after the URL property changes.
            YoutubeAuth.init(AppTestSupport.context());
            final ChannelDetailviewActivity activity = open(PUSH).get();
            tab(activity, "Playlists").performClick();
            AppTestSupport.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    // Three toasts are expected, one each from the header, the uploads and the
                    // playlists requests.
                    return ShadowToast.shownToastCount() == 3;
                }
            });
            tab(activity, "Information").performClick();
            // Settling gives any request started by the Information tab time to finish.
            AppTestSupport.settle(300);
            List<String> toasts = new ArrayList<>();
            for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
                toasts.add(AppTestSupport.toastText(toast));
            }
            // The texts are sorted because the three requests can fail in any order.
            Collections.sort(toasts);
            // the header, the videos and the playlists
            assertEquals(Arrays.asList("Occurs a query exception", "Occurs a query exception", "Occurs an exception"), toasts);
            // A failed playlists request leaves the no-playlists text hidden, and a failed
            // information request leaves the description empty.
            assertEquals(View.GONE, activity.findViewById(R.id.empty_text).getVisibility());
            assertEquals("", ((TextView) activity.findViewById(R.id.description)).getText().toString());
        } finally {
            // The URL is restored in finally so that later tests in the same sandbox reach the
            // YouTube server even if an assertion fails.
            System.setProperty("cocstory.youtube.url", StubServers.youTubeUrl());
        }
    }

    @Test
    public void restoredAfterTheProcessWasKilledLoadsEachTab() throws Exception {
        ActivityController<ChannelDetailviewActivity> first = open(PUSH);
        tab(first.get(), "Information").performClick();
        Bundle state = new Bundle();
        // The state is saved before the teardown, just as the system does before it kills a
        // process.
        first.saveInstanceState(state).pause().stop().destroy();

        // a new process: the tabs are new fragment instances with only their saved state
        final ChannelDetailviewActivity activity = Robolectric.buildActivity(ChannelDetailviewActivity.class,
                first.getIntent()).setup(state).visible().get();
        AppTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                TextView description = (TextView) activity.findViewById(R.id.description);
                return description != null && description.length() > 0;
            }
        });
        assertTrue(((TextView) activity.findViewById(R.id.description)).getText().toString().contains("Pushing trophies"));
        final TextView empty = (TextView) activity.findViewById(R.id.empty_text);
        // The Playlists page next to it loads on its own as well and shows its empty text.
        AppTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return empty.getVisibility() == View.VISIBLE;
            }
        });
        tab(activity, "Home").performClick();
        final RecyclerView list = list(activity);
        AppTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == 6;
            }
        });
        assertEquals("Trophy Push #6", title(list, 1));
    }

    /**
     * setup() runs create, start, post-create and resume, and visible() attaches the window so
     * that the lists measure and bind rows.
     */
    private static ActivityController<ChannelDetailviewActivity> open(String channelId) {
        Intent intent = new Intent(AppTestSupport.context(), ChannelDetailviewActivity.class);
        intent.putExtra("channel_id", channelId);
        ActivityController<ChannelDetailviewActivity> controller =
                Robolectric.buildActivity(ChannelDetailviewActivity.class, intent).setup().visible();
        return controller;
    }

    /** The subscription ids of the account, by channel, as the subscription tab gets them. */
    private static HashMap<String, String> subscriptionIds() {
        // Every channel the web DB lists under "all" is wrapped as a Channel that holds only its
        // id, which is the input fetchMySubscribingChannels takes.
        YouTubeChannels channels = new YouTubeChannels();
        for (String id : StubServers.webDb().channelIds("all")) {
            Channel channel = new Channel();
            channel.setId(id);
            channels.addLast(channel);
        }
        YouTubeSubscriptionList subscriptions =
                YouTubeHelper.getInstance().fetchMySubscribingChannels(channels).toBlocking().single();
        HashMap<String, String> ids = new HashMap<>();
        for (Subscription s : subscriptions.getCollection()) {
            // The map goes from channel id to subscription id, and that subscription id is the
            // argument deleteSubscription needs.
            ids.put(s.getSnippet().getResourceId().getChannelId(), s.getId());
        }
        return ids;
    }

    private static void loadSubscribingIds() {
        CachedData.getInstance().setMySubscribingChannelIds(subscriptionIds());
    }

    private static RecyclerView list(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.listview);
    }

    private static void waitForHeader(final RecyclerView list, final String state) throws Exception {
        AppTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return header(list) != null && stateText(list).equals(state);
            }
        });
    }

    /** Waits for the header in the new state and the list's first page after a (un)subscribe. */
    private static void waitForReload(final RecyclerView list, final String state) throws Exception {
        AppTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // More than two rows means the reload has put uploads after the header instead of
                // only a header and a footer.
                return header(list) != null && stateText(list).equals(state) && list.getAdapter().getItemCount() > 2;
            }
        });
    }

    /** The tab strip's title view. */
    private static View tab(Activity activity, String title) {
        // The strip's first child is the container of the tab views, and each tab is a TextView
        // that carries its title.
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            if (title.equals(((TextView) strip.getChildAt(i)).getText().toString())) {
                return strip.getChildAt(i);
            }
        }
        throw new AssertionError("no tab " + title);
    }

    private static View header(RecyclerView list) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        // A header that is still showing its loading view counts as absent, so callers keep
        // waiting until it is filled.
        if (holder == null || holder.itemView.findViewById(R.id.headerview_loading_view).getVisibility() == View.VISIBLE) {
            return null;
        }
        return holder.itemView;
    }

    private static String stateText(RecyclerView list) {
        return ((TextView) header(list).findViewById(R.id.subscribing_state)).getText().toString();
    }

    private static String title(RecyclerView list, int position) {
        return item(list, position).getData().getSnippet().getTitle();
    }

    private static PlaylistItemWrapper item(RecyclerView list, int position) {
        // The data set is indexed like the adapter positions, so index 0 is the header's slot and
        // the uploads start at 1.
        return (PlaylistItemWrapper) ((RecyclerListViewAdapter) list.getAdapter()).getDataSet().get(position);
    }
}
