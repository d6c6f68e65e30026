package com.lorvidor.flychat.utils;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Removes the app's notifications: all of them, or one by tag and id.
 */
public class NotificationUtil {
    private final NotificationManager manager;

    private NotificationUtil(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static NotificationUtil with(Context context) {
        return new NotificationUtil(context);
    }

    public void removeAll() {
        if (manager != null) {
            manager.cancelAll();
        }
    }

    public void removeNotiWithTag(int id, String tag) {
        if (manager != null) {
            manager.cancel(tag, id);
        }
    }
}
