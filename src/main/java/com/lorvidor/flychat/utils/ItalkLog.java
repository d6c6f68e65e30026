package com.lorvidor.flychat.utils;

import android.util.Log;

/**
 * The app's log calls. Each level hands on to android.util.Log; a null message is logged as
 * "null" (Log itself rejects null). The one-argument forms use the tag "ItalkLog". sysOut prints
 * to standard output, which Android shows in logcat under "System.out".
 */
public class ItalkLog {
    private static final String TAG = "ItalkLog";

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void sysOut(String msg) {
        System.out.println(msg);
    }
}
