/*
 * Hosts the login screen and handles two things outside the fragment: a press-Back-twice-to-exit
 * key rule and activity results. Results for the Google sign-in resolution and YouTube token
 * requests become success or failure events on the default EventBus. LoginPresenter receives these
 * on the main thread and forwards them to LoginFragment.
 */
package com.taldenor.cocstory.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.library.view.core.CoreActivity;
import com.taldenor.cocstory.ui.bus.GetYoutubeTokenFailedEvent;
import com.taldenor.cocstory.ui.bus.GetYoutubeTokenSuccessfullyEvent;
import com.taldenor.cocstory.ui.bus.GoogleLoginFailedEvent;
import com.taldenor.cocstory.ui.bus.GoogleLoginSuccessfullyEvent;
import com.taldenor.cocstory.utils.ToastUtils;

import de.greenrobot.event.EventBus;

public class LoginActivity extends CoreActivity {
    /**
     * True for 2 seconds after the first Back press; a second press within that window finishes
     * the activity.
     */
    private boolean mTouchedExitOnce;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_framelayout);
        // Only on a fresh start; on recreation the fragment manager restores the fragment already
        // in the container, and replacing it would discard that instance.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer,
                    new LoginFragment()
            ).commit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for Back consumes the key, so the default handling does not close the
        // activity on the first press.
        boolean result = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                askExit();
                break;
            default:
                result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The event is chosen from the request and result codes only; the returned Intent data is
        // never read.
        if (requestCode == LoginFragment.REQUEST_CODE_RESOLVE_ERR) {
            if (resultCode == RESULT_OK) {
                EventBus.getDefault().post(new GoogleLoginSuccessfullyEvent());
            } else {
                EventBus.getDefault().post(new GoogleLoginFailedEvent());
            }
        } else if (requestCode == LoginFragment.REQUEST_CODE_YOUTUBE_TOKEN) {
            if (resultCode == RESULT_OK) {
                EventBus.getDefault().post(new GetYoutubeTokenSuccessfullyEvent());
            } else {
                EventBus.getDefault().post(new GetYoutubeTokenFailedEvent());
            }
        }
    }

    private void askExit() {
        if (mTouchedExitOnce) {
            finish();
        } else {
            // show toast with message : touch once more to finish application.
            ToastUtils.showMsg(getApplicationContext(),
                    getString(R.string.msg_touch_one_more_to_finish)
            );
            mTouchedExitOnce = true;
            // The Handler binds to the calling thread's looper, so the flag is reset 2000 ms later
            // on the same thread that reads it.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTouchedExitOnce = false;
                }
            }, 2000);
        }
    }
}
