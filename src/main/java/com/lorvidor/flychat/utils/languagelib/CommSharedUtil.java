/*
 * Holds one process-wide instance, created on the first getInstance call, that reads and writes
 * int values in the private SharedPreferences file comm_shared.
 */
package com.lorvidor.flychat.utils.languagelib;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide settings that do not belong to a user, such as the chosen language.
 */
public class CommSharedUtil {
    private static final String FILE = "comm_shared";
    private static CommSharedUtil instance;
    private final SharedPreferences preferences;

    private CommSharedUtil(Context context) {
        // The application context is kept, so the singleton does not hold on to the passed
        // Activity.
        preferences = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static synchronized CommSharedUtil getInstance(Context context) {
        if (instance == null) {
            instance = new CommSharedUtil(context);
        }
        return instance;
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        // apply writes to disk in the background; a getInt right after already sees the new value.
        preferences.edit().putInt(key, value).apply();
    }
}
