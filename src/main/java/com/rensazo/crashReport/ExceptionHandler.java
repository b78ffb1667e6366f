package com.rensazo.crashReport;

import android.app.Activity;
import android.util.Log;

/**
 * Logs an uncaught exception, then passes it to the default handler that was in place when this
 * one was made.
 */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {
    private final Activity activity;
    private final Thread.UncaughtExceptionHandler previous;

    public ExceptionHandler(Activity activity) {
        this.activity = activity;
        this.previous = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("ExceptionHandler", "Uncaught in " + activity.getClass().getSimpleName(), throwable);
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
