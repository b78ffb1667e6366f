package com.rensazo.preferences;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * String values kept in the default SharedPreferences; safe to call from any thread.
 */
public class ObjectPreferences {

    public static void writeString(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static String readString(Context context, String key, String defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
    }
}
