package com.rensazo;

import android.app.Application;

import com.rensazo.utility.PrefUtils;

/**
 * Sets up PrefUtils before any screen or service runs.
 */
public class RensazoApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PrefUtils.init(this);
    }
}
