/*
 * Reads and writes single values in one private SharedPreferences file named by PREFERENCE_NAME.
 * Each setter opens an editor, puts one typed value and commits it; each getter returns a fixed
 * fallback when the context is null or the key is absent. Keys are the public constants here, and
 * a value must be read with the getter of the type it was written with, since SharedPreferences
 * throws ClassCastException on a type mismatch.
 */
package com.taldenor.cocstory.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefUtils {
    private static final String PREFERENCE_NAME = "default_pref";
    public static final String LAST_SELECTED_LANGUAGE_CODE = "last_selected_language_code";
    public static final String LOGIN_AUTOMATICALLY = "login_automatically";
    public static final String SPELL_SPACE = "SPELL_SPACE";
    public static final String HOUSING_SPACE = "HOUSING_SPACE";

    public static final String LAUNCH_COUNT_OF_EDITING_TROOP_SPEC = "editing_troop_spec_count";

    /**
     * Every public method opens the same file through this helper with MODE_PRIVATE, so all keys
     * share one namespace.
     */
    private static final SharedPreferences getPrefernece(Context context, String prefName, int mode) {
        return context.getSharedPreferences(prefName, mode);
    }

    /**
     * The setters do not check the context, so unlike the getters a null context throws here.
     * commit writes synchronously on the calling thread and its boolean result is not passed back.
     */
    public static final void setPrefData(Context context, String key, boolean data) {
        SharedPreferences pref = getPrefernece(context, PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editors = pref.edit();
        editors.putBoolean(key, data);
        editors.commit();
    }

    public static final void setPrefData(Context context, String key, String data) {
        SharedPreferences pref = getPrefernece(context, PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editors = pref.edit();
        editors.putString(key, data);
        editors.commit();
    }

    public static final void setPrefData(Context context, String key, int data) {
        SharedPreferences pref = getPrefernece(context, PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editors = pref.edit();
        editors.putInt(key, data);
        editors.commit();
    }

    /**
     * False comes back for a stored false, a missing key and a null context alike.
     */
    public static final boolean getPrefDataBoolean(Context context, String key) {
        boolean result = false;
        if (context == null) return result;

        SharedPreferences pref = getPrefernece(context, PREFERENCE_NAME, Context.MODE_PRIVATE);
        if (pref == null) return result;
        result = pref.getBoolean(key, false);
        return result;
    }

    /**
     * An empty string means a missing key, a null context or a stored empty value; callers cannot
     * tell these apart.
     */
    public static final String getPrefDataString(Context context, String key) {
        String result = "";
        if (context == null) return result;

        SharedPreferences pref = getPrefernece(context, PREFERENCE_NAME, Context.MODE_PRIVATE);
        if (pref == null) return result;
        result = pref.getString(key, "");
        return result;
    }

    /**
     * The fallback is -1, so reading a key that was never written gives the same result as a
     * stored -1.
     */
    public static final int getPrefDataInt(Context context, String key) {
        int result = -1;
        if (context == null) return result;

        SharedPreferences pref = getPrefernece(context, PREFERENCE_NAME, Context.MODE_PRIVATE);
        if (pref == null) return result;
        result = pref.getInt(key, -1);
        return result;
    }

    /**
     * The caller's fallback covers both the null context and the missing key; getPrefDataInt(ctx,
     * SPELL_SPACE, 20) returns 20 until some value is stored.
     */
    public static final int getPrefDataInt(Context context, String key, int defValue) {
        int result = defValue;
        if (context == null) return result;

        SharedPreferences pref = getPrefernece(context, PREFERENCE_NAME, Context.MODE_PRIVATE);
        if (pref == null) return result;
        result = pref.getInt(key, defValue);
        return result;
    }
}
