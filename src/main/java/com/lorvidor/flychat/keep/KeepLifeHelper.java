/*
 * Static start, stop and log hooks that are switched off at compile time: openKeepLife and isDebug
 * are final and false, so each method returns at once.
 */
package com.lorvidor.flychat.keep;

import android.content.Context;

public class KeepLifeHelper {

    public static final boolean openKeepLife = false;
    public static final boolean isDebug=false;

    public static void startKeepLife(Context context) {
        if (!openKeepLife) {
            return;
        }
    }

    public static void stopKeepLife(Context context) {
        if (!openKeepLife) {
            return;
        }
    }

    public static void showLog(String str1, String str2) {
        if (!openKeepLife) {
            return;
        }
        if (!isDebug) {
            return;
        }
    }
}
