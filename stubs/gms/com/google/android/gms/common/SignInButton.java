/*
 * Stand-in for com.google.android.gms.common.SignInButton (Google Play services, 2015 API).
 * Sign-in services are not rebuilt; this is a plain button reading "Sign in".
 */
package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class SignInButton extends Button {
    public static final int SIZE_STANDARD = 0;
    public static final int SIZE_WIDE = 1;
    public static final int SIZE_ICON_ONLY = 2;

    private int mSize = SIZE_STANDARD;

    public SignInButton(Context context) {
        this(context, null);
    }

    public SignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Sign in");
    }

    /**
     * Kept only; the plain button looks the same at every size.
     */
    public void setSize(int size) {
        mSize = size;
    }
}
