/*
 * init wraps whatever default uncaught-exception handler is installed at that moment, so each
 * further call adds another save ahead of the earlier chain. Writing happens on the crashing
 * thread before the previous handler runs.
 */
package com.lorvidor.flychat.base;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes the stack trace of an uncaught exception to files/crash/crash-&lt;time&gt;.txt, then hands
 * the exception on to the handler that was installed before, so the process still ends as usual.
 */
public class CrashSaver {
    private static final String TAG = "CrashSaver";

    public static void init(Context context) {
        // The application context is preferred so the handler does not hold an activity that was
        // passed in.
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            save(appContext, thread, throwable);
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }

    private static void save(Context context, Thread thread, Throwable throwable) {
        File dir = new File(context.getFilesDir(), "crash");
        // If the directory cannot be made, nothing is written but the previous handler still runs.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        // Names have one-second resolution, so two crashes in the same second write to the same
        // file, the later replacing the earlier.
        String time = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date());
        try (PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, "crash-" + time + ".txt")))) {
            writer.println("thread: " + thread.getName());
            throwable.printStackTrace(writer);
        } catch (Exception e) {
            Log.e(TAG, "could not save crash log", e);
        }
    }
}
