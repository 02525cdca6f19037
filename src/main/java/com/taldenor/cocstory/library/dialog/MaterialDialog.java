/*
 * Collects dialog settings through setters and turns them into a platform AlertDialog only when
 * show runs, so the setters must be called before show to take effect. Button listeners are plain
 * View listeners wrapped by toDialogListener, and dismiss acts on whichever dialog show built
 * last.
 */
package com.taldenor.cocstory.library.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Small dialog with a title, a message and two buttons, built as an {@link AlertDialog} on
 * {@link #show()}. A button click runs its listener with the button view, then the dialog closes.
 */
public class MaterialDialog {

    private final Context mContext;
    /**
     * Null until show first runs, so dismiss does nothing before that.
     */
    private AlertDialog mAlertDialog;
    private Drawable mBackground;
    /**
     * A value of 0 means no title and show skips it; the message id follows the same rule.
     */
    private int mTitleResId;
    private int mMessageResId;
    private boolean mCanceledOnTouchOutside = true;
    private String mPositiveText;
    private View.OnClickListener mPositiveListener;
    private String mNegativeText;
    private View.OnClickListener mNegativeListener;

    public MaterialDialog(Context context) {
        mContext = context;
    }

    /**
     * Background of the dialog window.
     */
    public void setBackground(Drawable drawable) {
        mBackground = drawable;
    }

    public void setTitle(int resId) {
        mTitleResId = resId;
    }

    public void setMessage(int resId) {
        mMessageResId = resId;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        mCanceledOnTouchOutside = cancel;
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        mPositiveText = text;
        mPositiveListener = listener;
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        mNegativeText = text;
        mNegativeListener = listener;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        if (mTitleResId != 0) {
            builder.setTitle(mTitleResId);
        }
        if (mMessageResId != 0) {
            builder.setMessage(mMessageResId);
        }
        // A button is added only when its text was set, so a listener set with null text is
        // ignored.
        if (mPositiveText != null) {
            builder.setPositiveButton(mPositiveText, toDialogListener(mPositiveListener));
        }
        if (mNegativeText != null) {
            builder.setNegativeButton(mNegativeText, toDialogListener(mNegativeListener));
        }
        // Each show builds a fresh dialog and overwrites the stored one, so after two calls
        // dismiss reaches only the second.
        mAlertDialog = builder.create();
        mAlertDialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        if (mBackground != null) {
            // The window exists only on a created dialog, which is why the background is applied
            // after create and not through the builder.
            mAlertDialog.getWindow().setBackgroundDrawable(mBackground);
        }
        mAlertDialog.show();
    }

    public void dismiss() {
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
    }

    private DialogInterface.OnClickListener toDialogListener(final View.OnClickListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The platform passes which as the button constant, so getButton(which) hands the
                // listener the Button that was tapped.
                listener.onClick(((AlertDialog) dialog).getButton(which));
            }
        };
    }
}
