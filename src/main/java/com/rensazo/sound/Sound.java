/*
 * Tracks a bound background-music service. When the service connects, the callback casts its
 * binder to the service's LocalBinder, keeps the service and sets mBounded; disconnection clears
 * only the flag.
 */
package com.rensazo.sound;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.rensazo.BackgroundMusic;

public class Sound {

    public boolean mBounded;
    BackgroundMusic backgroundMusic;

    public ServiceConnection mConnection = new ServiceConnection() {

        public void onServiceDisconnected(ComponentName name) {
            mBounded = false;
        }

        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast assumes the bound service hands back its own LocalBinder; any other binder
            // type throws ClassCastException.
            BackgroundMusic.LocalBinder binder = (BackgroundMusic.LocalBinder) service;
            backgroundMusic = binder.getService();

            mBounded = true;
        }
    };
}
