package com.taldenor.cocstory.library.updatechecker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.taldenor.cocstory.IntentStarter;
import com.taldenor.cocstory.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Compares the installed version with the one the store lists, on a background thread, and reports
 * to the {@link VersionChecker} on the handler's thread. When they differ the user is asked to
 * update first.
 */
public class UpdateRunnable implements Runnable {

    private static final int TIMEOUT_MILLIS = 5000;

    private final Activity mActivity;
    private final Handler mHandler;
    private final VersionChecker mChecker;
    private boolean mForce;

    public UpdateRunnable(Activity activity, Handler handler, VersionChecker checker) {
        mActivity = activity;
        mHandler = handler;
        mChecker = checker;
    }

    /**
     * When forced, declining the update calls {@link VersionChecker#doNotUpdate()}; otherwise the
     * app goes on as if it were up to date.
     */
    public UpdateRunnable force(boolean force) {
        mForce = force;
        return this;
    }

    /**
     * Runs the check on a new thread.
     */
    public void start() {
        new Thread(this).start();
    }

    @Override
    public void run() {
        String packageName = mActivity.getPackageName();
        String installed;
        try {
            installed = mActivity.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            installed = null;
        }
        String latest = fetchLatestVersion(packageName);

        // A failed fetch counts as up to date, so the user is never blocked by the store.
        final boolean isLatest = latest == null || latest.equals(installed);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isLatest) {
                    mChecker.inLatestVersion();
                } else {
                    showUpdateDialog();
                }
            }
        });
    }

    /**
     * The version the store lists for the package, or null when it cannot be read.
     */
    private String fetchLatestVersion(String packageName) {
        String storeUrl = System.getProperty("cocstory.store.url", "https://play.google.com/store/apps");
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(storeUrl + "/details?id=" + packageName).openConnection();
            conn.setConnectTimeout(TIMEOUT_MILLIS);
            conn.setReadTimeout(TIMEOUT_MILLIS);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            StringBuilder body = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                body.append(line).append('\n');
            }
            reader.close();
            return body.toString().trim();
        } catch (IOException e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void showUpdateDialog() {
        // The orientation is held while the dialog shows, so a rotation cannot drop the dialog.
        OrientationUtils.lockOrientation(mActivity);
        new AlertDialog.Builder(mActivity)
                .setTitle(R.string.update_title)
                .setMessage(R.string.update_message)
                .setCancelable(false)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        IntentStarter.launchThisApp(mActivity);
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mForce) {
                            mChecker.doNotUpdate();
                        } else {
                            mChecker.inLatestVersion();
                        }
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        OrientationUtils.unlockOrientation(mActivity);
                    }
                })
                .show();
    }
}
