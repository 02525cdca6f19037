package com.taldenor.cocstory.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.taldenor.cocstory.R;

public class ToastUtils {

    /**
     * Every overload does nothing when the context is null, so callers may pass a detached one.
     */
    public static void showMsg(Context activity, String msg) {
        if(activity != null) {
            showMsg(activity, msg, Toast.LENGTH_SHORT);
        }
    }

    public static void showMsg(Context activity, int strId) {
        if(activity != null) {
            showMsg(activity, strId, Toast.LENGTH_SHORT);
        }
    }


    public static void showMsg(Context activity, int strId, int time) {
        if(activity != null) {
            showMsg(activity, activity.getString(strId), time);
        }
    }


    /**
     * Uses the custom common_toast_view layout, centered vertically, instead of the default toast
     * look.
     */
    public static void showMsg(Context activity, String msg, int time) {
        if(activity != null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.common_toast_view, null);
            ((TextView) view.findViewById(R.id.msg)).setText(msg);

            Toast toast = new Toast(activity);
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toast.setDuration(time);
            toast.setView(view);
            toast.show();
        }
    }
}
