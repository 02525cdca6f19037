/*
 * Robolectric tests of the web DB channel list, reached from the FAB on the main screen's
 * subscription tab. setUp resets the servers, signs in, clears the cache and the subscription
 * fragment's static instance, then builds MainActivity and waits until the tab lists its two
 * subscribed channels, which also caches their subscription ids. openList clicks the FAB and
 * builds ChannelListActivity from the intent it started. The tests cover the language spinner, the
 * language remembered in preferences, the Subscribed markers and web DB failures.
 */
package com.taldenor.cocstory.channellist;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.taldenor.cocstory.AppTestSupport;
import com.taldenor.cocstory.R;
import com.taldenor.cocstory.model.webdb.LanguageCode;
import com.taldenor.cocstory.provider.CachedData;
import com.taldenor.cocstory.provider.YouTubeHelper;
import com.taldenor.cocstory.stubs.StubServers;
import com.taldenor.cocstory.ui.channeldetailview.ChannelDetailviewActivity;
import com.taldenor.cocstory.ui.main.activity.MainActivity;
import com.taldenor.cocstory.ui.main.youtube.tabs.subscription.YoutubeSubscriptionFragment;
import com.taldenor.cocstory.ui.webdbchannels.ChannelListActivity;
import com.taldenor.cocstory.ui.webdbchannels.ChannelListFragment;
import com.taldenor.cocstory.utils.SharedPrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChannelListTest {
    private static final String TIPS = "UCstubClashTipsEn0000001";
    private static final String PUSH = "UCstubTrophyPushEn000002";
    private static final String KO_BASE = "UCstubBaseDesignKo000006";

    private MainActivity mMain;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServers();
        AppTestSupport.signIn();
        CachedData.getInstance().clear();
        // the tab's shared fragment of an earlier test's main screen
        Field instance = YoutubeSubscriptionFragment.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Setting the static field to null makes this test's main screen create its own
        // subscription fragment.
        instance.set(null, null);
        // the subscription tab, which fills the subscribed channels before its button opens the list
        mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView tab = (RecyclerView) mMain.findViewById(R.id.listview);
        AppTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Two rows is the subscription count the account starts with, and a later test
                // reads the TIPS id that this load caches.
                return tab.getAdapter().getItemCount() == 2;
            }
        });
    }

    @Test
    public void picksALanguageAndListsItsChannelsAndOpensOne() throws Exception {
        ChannelListActivity activity = openList();
        Spinner spinner = spinner(activity);
        // "All" comes first, followed by each language under its own display name, and the list
        // opens on "All".
        assertEquals(Arrays.asList("All", "English", "한국어", "日本語"), languages(spinner));
        assertEquals(0, spinner.getSelectedItemPosition());
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.contentView);
        waitForRows(spinner, list, 5);

        // Position 1 (English) narrows the list from five rows to two.
        spinner.setSelection(1);
        waitForRows(spinner, list, 2);
        // Only Clash Tips carries the Subscribed label, because it is the one English channel the
        // account subscribes to.
        AppTestSupport.assertShownTexts(Arrays.asList("Clash Tips", "Videos 25", "Subscribers 123,456", "Subscribed",
                "Trophy Pushers", "Videos 6", "Subscribers 2,100"), list);

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChannelDetailviewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(PUSH, intent.getStringExtra("channel_id"));

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void remembersTheLastChosenLanguage() throws Exception {
        ChannelListActivity first = openList();
        Spinner spinner = spinner(first);
        waitForRows(spinner, (RecyclerView) first.findViewById(R.id.contentView), 5);
        // Position 3 is the Japanese entry, and its code "ja" is saved as the last choice.
        spinner.setSelection(3);
        waitForRows(spinner, (RecyclerView) first.findViewById(R.id.contentView), 1);
        assertEquals("ja", SharedPrefUtils.getPrefDataString(AppTestSupport.context(), "last_selected_language_code"));
        AppTestSupport.navigationButton((Toolbar) first.findViewById(R.id.toolbar)).performClick();
        assertTrue(first.isFinishing());

        ChannelListActivity second = openList();
        spinner = spinner(second);
        RecyclerView list = (RecyclerView) second.findViewById(R.id.contentView);
        waitForRows(spinner, list, 1);
        // The second list opens on the saved language without any pick, showing its single
        // channel.
        assertEquals(3, spinner.getSelectedItemPosition());
        AppTestSupport.assertShownTexts(Arrays.asList("村づくり", "Videos 5", "Subscribers 800"), list);
    }

    @Test
    public void marksTheChannelsTheAccountSubscribesToNow() throws Exception {
        // the Clash Tips subscription is cancelled elsewhere after the tab listed it
        YouTubeHelper.getInstance()
                .deleteSubscription(CachedData.getInstance().getMySubscribingChannelIds().get(TIPS))
                .toBlocking().single();
        ChannelListActivity activity = openList();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.contentView);
        waitForRows(spinner(activity), list, 5);
        // Only three rows are laid out here, and after the delete only the Korean war channel
        // among them keeps its Subscribed label.
        AppTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return AppTestSupport.shownTexts(list).equals(Arrays.asList(
                        "Clash Tips", "Videos 25", "Subscribers 123,456",
                        "Trophy Pushers", "Videos 6", "Subscribers 2,100",
                        "클랜전 채널", "Videos 8", "Subscribers 45,000", "Subscribed"));
            }
        });

        // the list scrolled to its fifth row, then subscribed elsewhere: a later subscription
        // reply marks that row too
        list.scrollToPosition(4);
        waitForFifthRow(list, Arrays.asList("기지 설계", "Videos 4", "Subscribers 3,200"));
        // The subscription is added on the server, and the fragment is then given a fresh reply
        // directly, just as a later subscription fetch would deliver one.
        YouTubeHelper.getInstance().insertSubscription(KO_BASE).toBlocking().single();
        ((ChannelListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer))
                .onFetchedSubscribingChannels(YouTubeHelper.getInstance().fetchMySubscribingChannels(
                        CachedData.getInstance().getWebDbChannelList()).toBlocking().single());
        waitForFifthRow(list, Arrays.asList("기지 설계", "Videos 4", "Subscribers 3,200", "Subscribed"));
    }

    @Test
    public void showsTheErrorWhenTheWebDbFailsAndLoadsAgainOnTheNextPick() throws Exception {
        ChannelListActivity activity = openList();
        Spinner spinner = spinner(activity);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.contentView);
        waitForRows(spinner, list, 5);

        // the channels of a language cannot be fetched: the error, and the spinner stays usable
        StubServers.webDb().setFailing(true);
        // Picking a language while the web DB fails shows the error, but the spinner stays
        // enabled.
        spinner.setSelection(1);
        waitForError(activity);
        assertTrue(spinner.isEnabled());
        StubServers.webDb().setFailing(false);
        // Position 2 (Korean) gives two rows once the web DB answers again, and the error view is
        // hidden.
        spinner.setSelection(2);
        waitForRows(spinner, list, 2);
        assertEquals(View.GONE, activity.findViewById(R.id.errorView).getVisibility());

        // the languages cannot be fetched on the next visit: the error instead of the endless loading
        StubServers.webDb().setFailing(true);
        // Pressing the FAB again starts a new list whose language request fails.
        mMain.findViewById(R.id.fab).performClick();
        waitForError(Robolectric.buildActivity(ChannelListActivity.class,
                shadowOf(mMain).getNextStartedActivity()).setup().visible().get());
    }

    private static void waitForError(final ChannelListActivity activity) throws Exception {
        AppTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.findViewById(R.id.errorView).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("Could not load the channels. Please try again later.",
                ((TextView) activity.findViewById(R.id.errorView)).getText().toString());
        // The loading view is hidden when the error shows.
        assertEquals(View.GONE, activity.findViewById(R.id.loadingView).getVisibility());
    }

    /** The subscription tab's button, then the screen it starts. */
    private ChannelListActivity openList() throws Exception {
        mMain.findViewById(R.id.fab).performClick();
        Intent intent = shadowOf(mMain).getNextStartedActivity();
        assertEquals(ChannelListActivity.class.getName(), intent.getComponent().getClassName());
        final ChannelListActivity activity =
                Robolectric.buildActivity(ChannelListActivity.class, intent).setup().visible().get();
        AppTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The method returns only once the toolbar spinner can be found, which every later
                // spinner(...) call relies on.
                return activity.findViewById(R.id.toolbar_spinner) != null;
            }
        });
        return activity;
    }

    private static Spinner spinner(ChannelListActivity activity) {
        return (Spinner) activity.findViewById(R.id.toolbar_spinner);
    }

    private static List<String> languages(Spinner spinner) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            names.add(((LanguageCode) spinner.getItemAtPosition(i)).getDisplayName());
        }
        return names;
    }

    private static void waitForFifthRow(final RecyclerView list, final List<String> texts) throws Exception {
        AppTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(4);
                return row != null && AppTestSupport.shownTexts(row.itemView).equals(texts);
            }
        });
    }

    /** Waits for the rows of a finished load: the spinner is back on. */
    private static void waitForRows(final Spinner spinner, final RecyclerView list, final int rows) throws Exception {
        AppTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // An enabled spinner marks a finished load, and the child count checks that the
                // laid-out rows are bound: at most three fit, so five rows give three children and
                // one row gives one.
                return spinner.isEnabled() && list.getAdapter().getItemCount() == rows
                        && list.getChildCount() == Math.min(rows, 3);
            }
        });
    }
}
