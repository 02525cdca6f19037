/*
 * Builds and starts the Intents for the app's own screens, the full-screen ad, a feedback email,
 * and outside apps or store pages. Every method is a static helper with no state of its own. Only
 * launchFullAdMobView touches shared preferences: it reads a launch counter to decide whether the
 * ad is shown, and resets that counter.
 */
package com.taldenor.cocstory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.taldenor.cocstory.ui.FullAdActivity;
import com.taldenor.cocstory.ui.channeldetailview.ChannelDetailviewActivity;
import com.taldenor.cocstory.ui.myspec.EditMySpecActivity;
import com.taldenor.cocstory.ui.settings.SettingsActivity;
import com.taldenor.cocstory.ui.webdbchannels.ChannelListActivity;
import com.taldenor.cocstory.utils.PackageUtils;
import com.taldenor.cocstory.utils.SharedPrefUtils;
import com.google.api.services.youtube.model.Channel;

public class IntentStarter {
    public static void showChannelDetailView(Activity context, Channel channel) {
        final Intent intent = new Intent(context,
                ChannelDetailviewActivity.class);
        // Only the channel id is passed as an extra, so the detail screen has to load the channel
        // itself from that id.
        intent.putExtra(ChannelDetailviewActivity.KEY_CHANNEL_ID, channel.getId());
        context.startActivity(intent);
    }

    public static void showAllChannelListView(Activity context) {
        Intent intent = new Intent(context, ChannelListActivity.class);
        context.startActivity(intent);
    }

    public static void launchEditingTroop(Activity context) {
        Intent intent = new Intent(context, EditMySpecActivity.class);
        context.startActivity(intent);
    }

    /**
     * Shows the ad only when the stored counter is a multiple of 7, then resets the counter to 0.
     * A missing counter reads as 0, so a fresh install shows the ad. For example, counts 0 and 14
     * show it, while 10 does nothing.
     */
    public static void launchFullAdMobView(Activity context) {
        int editingTroopSpecCount = SharedPrefUtils.getPrefDataInt(context.getBaseContext(), SharedPrefUtils.LAUNCH_COUNT_OF_EDITING_TROOP_SPEC, 0);
        if (editingTroopSpecCount % 7 == 0) {
            Intent intent = new Intent(context, FullAdActivity.class);
            context.startActivity(intent);

            SharedPrefUtils.setPrefData(context, SharedPrefUtils.LAUNCH_COUNT_OF_EDITING_TROOP_SPEC, 0);
        }
    }

    public static void sendOpinionByEmail(Context context) {
        // ACTION_SENDTO with a mailto URI limits the chooser to email apps. The subject line is
        // taken from a string resource.
        Intent intent = new Intent(Intent.ACTION_SENDTO,
                Uri.fromParts("mailto", "feedback@mail.example", null));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.report_email_title));
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.sending_email)));
    }

    public static void launchSettingsActivity(Context context) {
        Intent intent = new Intent(context, SettingsActivity.class);
        // NEW_TASK lets a non-Activity context start the screen. CLEAR_TOP closes any activities
        // above an existing settings instance, so that instance is reused instead of a second one
        // being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static void launchYouTubeApp(Context context) {
        StringBuilder url = new StringBuilder(128);
        url.append("http://www.youtube.com/");
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString()));
        context.startActivity(i);
    }

    public static void launchCocApp(Context context) {
        // If the fixed package is installed, its launch intent is started. Otherwise its listing
        // is opened through the market: scheme.
        if (PackageUtils.isAppInstalled(context, "com.supercell.clashofclans")) {
            Intent launchApp = context.getPackageManager().getLaunchIntentForPackage("com.supercell.clashofclans");
            context.startActivity(launchApp);
        } else {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.supercell.clashofclans")));
        }
    }

    public static void launchThisApp(Context context) {
        // Opens this app's own store listing, using the package name read at runtime.
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getPackageName())));
    }
}
