package com.eltaria;

import android.app.Activity;
import android.util.Log;

/**
 * Logs an uncaught exception of a call screen and closes the screen, then hands the exception on
 * to the handler that was in place before.
 */
public class UnhandledExceptionHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "UnhandledException";
    private final Activity activity;
    private final Thread.UncaughtExceptionHandler previous;

    public UnhandledExceptionHandler(Activity activity) {
        this.activity = activity;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        this.previous = current instanceof UnhandledExceptionHandler
                ? ((UnhandledExceptionHandler) current).previous : current;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        Log.e(TAG, "Uncaught exception in " + thread.getName(), e);
        activity.runOnUiThread(activity::finish);
        if (previous != null) {
            previous.uncaughtException(thread, e);
        }
    }
}
