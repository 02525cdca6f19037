/*
 * Robolectric tests for the subscription tab of the main screen, run against the stub servers.
 * Each test signs in, builds MainActivity and waits until the list has loaded. It then changes the
 * account's subscriptions directly through YouTubeHelper, as if from elsewhere. After that it
 * makes the tab reload, either by firing the refresh listener or by taking the activity through
 * pause and resume. Finally it checks the rows, the empty text, the error view or the toast. setUp
 * clears the cached subscription data and the fragment's static instance, so no state from an
 * earlier test reaches the next.
 */
package com.taldenor.cocstory.subscription;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.taldenor.cocstory.AppTestSupport;
import com.taldenor.cocstory.R;
import com.taldenor.cocstory.model.AccountInfo;
import com.taldenor.cocstory.provider.CachedData;
import com.taldenor.cocstory.provider.YouTubeHelper;
import com.taldenor.cocstory.stubs.StubServers;
import com.taldenor.cocstory.ui.channeldetailview.ChannelDetailviewActivity;
import com.taldenor.cocstory.ui.main.activity.MainActivity;
import com.taldenor.cocstory.ui.main.youtube.tabs.subscription.YoutubeSubscriptionFragment;
import com.taldenor.cocstory.ui.webdbchannels.ChannelListActivity;
import com.taldenor.cocstory.youtube.YoutubeAuth;
import com.google.api.services.youtube.model.Subscription;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionTabTest {
    /**
     * Channel ids known to the stub YouTube server. In the signed-in account's list, TIPS is the
     * first row (Clash Tips) and KO_WAR the second.
     */
    private static final String TIPS = "UCstubClashTipsEn0000001";
    private static final String KO_WAR = "UCstubClanWarKo000000003";
    /**
     * The message the tab shows on a failed load: as a toast after a pull while rows are shown,
     * and in the error view after a resume.
     */
    private static final String ERROR = "Could not load the channels. Please try again later.";

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServers();
        // The cache is a singleton, so it is emptied and given an empty subscribing map. Otherwise
        // an earlier test's subscriptions would be shown or looked up.
        CachedData.getInstance().clear();
        CachedData.getInstance().setMySubscribingChannelPartialInfo(new HashMap<String, Long>());
        // the tab's shared fragment of an earlier test's main screen
        Field instance = YoutubeSubscriptionFragment.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The field is static, so the receiver passed to set is null. Clearing it makes the next
        // MainActivity create a fresh fragment.
        instance.set(null, null);
    }

    @Test
    public void listsSubscribedWebDbChannelsNewItemsFirstAndPullReloads() throws Exception {
        AppTestSupport.signIn();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.listview);
        // Loading is asynchronous, so the texts are read only after both rows are present and laid
        // out.
        waitForRows(list, 2);
        // The texts run row by row: name, video count and subscriber count. The first row has one
        // more text, "3", that the second row lacks.
        assertEquals(Arrays.asList("Clash Tips", "Videos 25", "Subscribers 123,456", "3",
                "클랜전 채널", "Videos 8", "Subscribers 45,000"), AppTestSupport.shownTexts(list));

        // the Clash Tips subscription is cancelled elsewhere; a pull shows the list anew
        YouTubeHelper.getInstance()
                .deleteSubscription(CachedData.getInstance().getMySubscribingChannelIds().get(TIPS))
                .toBlocking().single();
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) activity.findViewById(R.id.contentView);
        // A pull here calls the refresh listener directly, as the end of a real gesture would.
        pull(swipe);
        waitForRows(list, 1);
        assertEquals(Arrays.asList("클랜전 채널", "Videos 8", "Subscribers 45,000"), AppTestSupport.shownTexts(list));
        // After the reload the tab must have turned off the refresh indicator itself.
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void showsNoSubscriptionsTextThenRowsAndTheErrorWithoutNetwork() throws Exception {
        // This account has no subscriptions on the stub server, so the first load ends in the
        // empty text.
        signInAs("nobody@example.com");
        // The controller is kept so that later steps can pause and resume the same activity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.listview);
        final TextView empty = (TextView) activity.findViewById(R.id.empty_text);
        AppTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return empty.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("You have no subscriptions.", empty.getText().toString());
        assertTrue(list.getVisibility() != View.VISIBLE);

        // subscribed elsewhere, then back to the screen: the row replaces the text
        Subscription subscription = YouTubeHelper.getInstance().insertSubscription(KO_WAR).toBlocking().single();
        // Resuming reloads the tab, which picks up the subscription inserted above.
        controller.pause().resume();
        waitForRows(list, 1);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertTrue(empty.getVisibility() != View.VISIBLE);
        assertEquals(Arrays.asList("클랜전 채널", "Videos 8", "Subscribers 45,000"), AppTestSupport.shownTexts(list));

        // cancelled elsewhere, then pulled: the text again, and the pull's spinner stops
        YouTubeHelper.getInstance().deleteSubscription(subscription.getId()).toBlocking().single();
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) activity.findViewById(R.id.contentView);
        // The indicator is switched on first, as a real pull would have it, so the check below
        // shows that the tab switches it off on an empty result too.
        swipe.setRefreshing(true);
        pull(swipe);
        AppTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return empty.getVisibility() == View.VISIBLE;
            }
        });
        assertTrue(list.getVisibility() != View.VISIBLE);
        assertFalse(swipe.isRefreshing());

        // back to the screen without a network: the error state
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // With no active network, the resume switches to the error view at once. That is why these
        // checks need no waitFor, and why both the content and the loading view end up gone.
        controller.pause().resume();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.errorView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.contentView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.loadingView).getVisibility());
    }

    @Test
    public void showsTheErrorWhenTheWebDbFails() throws Exception {
        AppTestSupport.signIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        waitForRows((RecyclerView) activity.findViewById(R.id.listview), 2);
        // From here on the stub web DB fails every request; the two rows already loaded stay on
        // screen.
        StubServers.webDb().setFailing(true);

        // a pull: the message as a toast, and the pull's spinner stops
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) activity.findViewById(R.id.contentView);
        swipe.setRefreshing(true);
        pull(swipe);
        // A failed pull with rows on screen reports through a toast, not through the error view.
        AppTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ERROR.equals(AppTestSupport.latestToast());
            }
        });
        assertFalse(swipe.isRefreshing());

        // back to the screen: the error state instead of the loading view
        controller.pause().resume();
        final TextView error = (TextView) activity.findViewById(R.id.errorView);
        // After a resume the failure replaces the content with the error view, and the loading
        // view is hidden again.
        AppTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return error.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(ERROR, error.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.loadingView).getVisibility());
    }

    @Test
    public void rowOpensTheChannelWhoseChangeReloadsTheTabAndTheButtonOpensTheList() throws Exception {
        AppTestSupport.signIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.listview);
        waitForRows(list, 2);

        // Position 1 is the KO_WAR row, so the started intent must carry that id under the
        // channel_id extra.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChannelDetailviewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(KO_WAR, intent.getStringExtra("channel_id"));

        // the detail screen unsubscribes; the tab reloads while it is behind
        controller.pause().stop();
        // The main screen is paused and stopped before the detail screen starts, in the order
        // Android uses, so the tab's reload below happens while it is stopped.
        ActivityController<ChannelDetailviewActivity> detail =
                Robolectric.buildActivity(ChannelDetailviewActivity.class, intent).setup().visible();
        final RecyclerView videos = (RecyclerView) detail.get().findViewById(R.id.listview);
        // The header's subscribing state is filled in asynchronously. Only once it reads
        // Subscribed does tapping its state container unsubscribe.
        AppTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                RecyclerView.ViewHolder header = videos.findViewHolderForAdapterPosition(0);
                return header != null && ((TextView) header.itemView.findViewById(R.id.subscribing_state))
                        .getText().toString().startsWith("Subscribed");
            }
        });
        videos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.state_container).performClick();
        // The tab drops the KO_WAR row without being resumed, so the change is delivered to it
        // while it is stopped.
        waitForRows(list, 1);
        // The stub server's own record confirms the unsubscribe reached it.
        assertFalse(StubServers.youTube().subscribedChannelIds(AppTestSupport.ACCOUNT).contains(KO_WAR));
        assertEquals("Clash Tips", AppTestSupport.shownTexts(list).get(0));

        detail.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        detail.pause().stop().destroy();
        // Restart and resume bring the main screen back; the list must still hold the single
        // remaining row.
        controller.restart().resume();
        waitForRows(list, 1);
        // The floating button opens the channel list screen.
        activity.findViewById(R.id.fab).performClick();
        assertEquals(ChannelListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static void signInAs(String account) throws Exception {
        // The account must exist on the device before the cached user account points at it and
        // YoutubeAuth is set up from the context.
        AppTestSupport.addGoogleAccount(account);
        AccountInfo info = new AccountInfo();
        info.setAccount(account);
        CachedData.getInstance().setUserAccount(info);
        YoutubeAuth.init(AppTestSupport.context());
    }

    /** What the pull gesture ends in: the layout calls its refresh listener. */
    private static void pull(SwipeRefreshLayout swipe) throws Exception {
        // mListener is the private field the support library's SwipeRefreshLayout uses to hold its
        // refresh listener. It is read by reflection because there is no public getter.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    private static void waitForRows(final RecyclerView list, final int rows) throws Exception {
        AppTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Both counts must match. The adapter count shows the data arrived, and the child
                // count shows the rows were laid out, so view holders and shown texts can be read.
                return list.getAdapter().getItemCount() == rows && list.getChildCount() == rows;
            }
        });
    }
}
