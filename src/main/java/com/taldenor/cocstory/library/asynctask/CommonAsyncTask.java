/*
 * Base AsyncTask that can optionally show a non-cancelable progress dialog while it runs.
 * onPreExecute creates the dialog with the subclass's getProgressBarMessage and shows it, and
 * onPostExecute dismisses it. Subclasses that override onPostExecute must call super, or the
 * dialog stays on screen.
 */
package com.taldenor.cocstory.library.asynctask;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.lang.ref.WeakReference;

/**
 * Common AsyncTask to control progress bar messages.
 * The Activity is held through a weak reference so the task does not keep it alive.
 *
 * @param <PARAMS> input value
 * @param <RESULTS> return value
 */
public abstract class CommonAsyncTask<PARAMS, RESULTS> extends AsyncTask<PARAMS, Integer, RESULTS> {
    private static final String TAG = "CommonAsyncTask";

    protected WeakReference<Activity> mContext;
    private ProgressDialog mProgressDialog;
    /**
     * Fixed at construction. It decides both whether the dialog is created and whether it is
     * dismissed.
     */
    private final boolean mShowProgressDialog;

    public CommonAsyncTask(Activity context, boolean showProgressBar) {
        mContext = new WeakReference<Activity>(context);
        mShowProgressDialog = showProgressBar;
    }

    public abstract String getProgressBarMessage();

    /**
     * Returns null once the Activity has been garbage collected, so callers need a live Activity.
     */
    public Context getContext() {
        if (mContext == null) {
            Log.e(TAG, "mContext is null");
        }
        return mContext.get();
    }

    @Override
    protected void onPreExecute() {
        // Runs on the main thread before doInBackground, which is where the dialog has to be
        // created and shown.
        if (mShowProgressDialog) {
            createProgressDialog(getContext());
            showProgressDialog();
        }
    }

    public void createProgressDialog(Context context) {
        mProgressDialog = new ProgressDialog(context);
        // Not cancelable, so the user cannot close the dialog. It stays until onPostExecute
        // dismisses it.
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getProgressBarMessage());
    }

    public void showProgressDialog() {
        // Does nothing if createProgressDialog has not run yet.
        if (mProgressDialog != null) {
            mProgressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onPostExecute(RESULTS result) {
        if (mShowProgressDialog) {
            dismissProgressDialog();
        }
    }
}
