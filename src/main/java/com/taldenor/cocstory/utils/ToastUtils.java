/*
 * Shows custom toasts: each overload fills in what is missing (a string resource via
 * context.getString, LENGTH_SHORT as the default duration) and ends in the String-and-duration
 * version, which inflates a layout, puts the text into its msg TextView and shows it centred
 * vertically. A null context makes every overload do nothing.
 */
package com.taldenor.cocstory.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.taldenor.cocstory.R;

public class ToastUtils {

    public static void showMsg(Context context, String msg) {
        if(context != null) {
            showMsg(context, msg, Toast.LENGTH_SHORT);
        }
    }

    public static void showMsg(Context context, int strId) {
        if(context != null) {
            showMsg(context, strId, Toast.LENGTH_SHORT);
        }
    }


    public static void showMsg(Context context, int strId, int time) {
        if(context != null) {
            showMsg(context, context.getString(strId), time);
        }
    }


    public static void showMsg(Context context, String msg, int time) {
        if(context != null) {
            // Inflated with no parent because the view is handed to the Toast rather than attached
            // to a hierarchy.
            View view = LayoutInflater.from(context).inflate(R.layout.common_toast_view, null);
            ((TextView) view.findViewById(R.id.msg)).setText(msg);

            Toast toast = new Toast(context);
            // Zero offsets keep the toast exactly at the vertical centre.
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toast.setDuration(time);
            toast.setView(view);
            toast.show();
        }
    }
}
