/*
 * Keeps one process-wide wrapper around the default SharedPreferences and reads or writes three
 * keys through it. init builds the wrapper from the application context, and getInstance returns
 * null until init has run, so every accessor depends on that call order.
 */
package com.rensazo.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * App settings and the logged-in user id, in the default SharedPreferences. init is called once
 * by RensazoApplication.
 */
public class PrefUtils {
    private static final String USER_ID = "user_id";
    private static final String SOUND_ON = "is_sound_on";
    private static final String PUSH_ON = "push_on";
    private static PrefUtils instance;
    private final SharedPreferences prefs;

    private PrefUtils(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static synchronized void init(Context context) {
        instance = new PrefUtils(PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()));
    }

    public static synchronized PrefUtils getInstance() {
        return instance;
    }

    public boolean getIsSoundOn() {
        return prefs.getBoolean(SOUND_ON, false);
    }

    public String getUser_ID() {
        return prefs.getString(USER_ID, "");
    }

    public void setUser_ID(String userId) {
        // A null id is stored as the empty string, the same value getUser_ID returns when nothing
        // was saved, so callers see a single value for no user.
        prefs.edit().putString(USER_ID, userId == null ? "" : userId).apply();
    }

    /**
     * Push defaults to on when never saved, while sound defaults to off.
     */
    public boolean getPushOnState() {
        return prefs.getBoolean(PUSH_ON, true);
    }
}
