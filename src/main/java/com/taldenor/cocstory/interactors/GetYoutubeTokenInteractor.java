/*
 * Obtains a YouTube auth token on a background task and reports one of three result codes to a
 * listener. getToken starts a task only when none is running, and interruptOperations cancels the
 * running one. When the user must grant access, the task starts the system consent screen and
 * reports the waiting code. The final outcome then arrives through the activity's
 * onActivityResult, using LoginFragment's request code.
 */
package com.taldenor.cocstory.interactors;

import android.app.Activity;
import android.os.AsyncTask;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.library.asynctask.CommonAsyncTask;
import com.taldenor.cocstory.ui.login.LoginFragment;
import com.taldenor.cocstory.youtube.YoutubeAuth;
import com.google.android.gms.auth.UserRecoverableAuthException;

public class GetYoutubeTokenInteractor {
    private GetTokenTask mTask;

    public static final int GET_TOKEN_SUCCESS = 0;
    public static final int GET_TOKEN_WAITING_FOR_USER_ACCEPTANCE = 1;
    public static final int GET_TOKEN_FAIL = 2;

    public void getToken(Activity activity, QueryYoutubeTokenListener listener) {
        // A task that is already running makes this call a no-op, so the new listener is not
        // notified. A finished task is replaced with a fresh one, because an AsyncTask can execute
        // only once.
        if (mTask == null || mTask.getStatus() != AsyncTask.Status.RUNNING) {
            mTask = new GetTokenTask(activity, listener);
            mTask.execute();
        }
    }

    public void interruptOperations() {
        if (mTask != null && mTask.getStatus() == AsyncTask.Status.RUNNING) {
            // A cancelled AsyncTask calls onCancelled instead of onPostExecute, so the listener
            // receives no result.
            mTask.cancel(true);
        }
    }

    private static class GetTokenTask extends CommonAsyncTask<Void, Integer> {
        private QueryYoutubeTokenListener mListener;

        public GetTokenTask(Activity context, QueryYoutubeTokenListener listener) {
            // false turns off the progress dialog, so the base class never asks for the message
            // below.
            super(context, false);
            mListener = listener;
        }

        @Override
        public String getProgressBarMessage() {
            return getContext().getString(R.string.msg_authenticating);
        }

        @Override
        protected Integer doInBackground(Void... params) {
            try {
                YoutubeAuth.init(getContext());
            } catch (UserRecoverableAuthException e) {
                ((Activity)getContext()).startActivityForResult(e.getIntent(), LoginFragment.REQUEST_CODE_YOUTUBE_TOKEN);
                return GET_TOKEN_WAITING_FOR_USER_ACCEPTANCE;
            } catch (Exception e) {
                e.printStackTrace();
                return GET_TOKEN_FAIL;
            }

            return GET_TOKEN_SUCCESS;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            // Runs on the main thread after doInBackground and passes one of the GET_TOKEN_*
            // codes.
            mListener.onTokenQueryCompleted(result);
        }
    }
}
