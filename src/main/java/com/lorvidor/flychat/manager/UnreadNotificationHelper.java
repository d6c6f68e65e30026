package com.lorvidor.flychat.manager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.core.app.NotificationCompat;

import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.event.broadcast.ToChatActivityBroadcastReceiver;
import com.lorvidor.italk.R;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * One notification per conversation and the launcher badge. A conversation's notification uses the
 * tag tagFor(id, isPrivate) and id 4000, so a newer message replaces the older one; tapping it
 * reaches ToChatActivityBroadcastReceiver with the extras of tapExtras. The badge shows the total
 * unread count; sync runs at most once a second, syncForced always.
 */
public class UnreadNotificationHelper {
    private static final String CHANNEL_ID = "chat_message";
    private static final int NOTIFY_ID = 4000;
    private static final long SYNC_INTERVAL_MS = 1000L;
    private static long lastSync = -SYNC_INTERVAL_MS;

    public static String tagFor(String conversationId, int isPrivate) {
        return "conv_" + conversationId + "_" + isPrivate;
    }

    /**
     * Extras read by ToChatActivityBroadcastReceiver: localId, isPrivate and recType (the chat type).
     */
    public static Bundle tapExtras(String localId, int isPrivate, int chatType, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("localId", localId);
        bundle.putInt("isPrivate", isPrivate);
        bundle.putInt("recType", chatType);
        bundle.putString("title", title);
        return bundle;
    }

    public static PendingIntent tapIntent(Context context, String tag, Bundle extras) {
        Intent intent = new Intent(context, ToChatActivityBroadcastReceiver.class);
        intent.putExtras(extras);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        return PendingIntent.getBroadcast(context, tag.hashCode(), intent, flags);
    }

    /**
     * Shows (or replaces) the notification of one conversation with its unread count. extras, if
     * given, are passed on to the tap intent underneath the conversation's own keys. silent posts
     * the update without sound or vibration.
     */
    public static void showConversation(Context context, String conversationId, int isPrivate, int chatType,
                                        String title, String text, Bitmap largeIcon, int count,
                                        Bundle extras, boolean silent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "新消息通知", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setShowBadge(true);
            manager.createNotificationChannel(channel);
        }
        String tag = tagFor(conversationId, isPrivate);
        Bundle tapBundle = new Bundle();
        if (extras != null) {
            tapBundle.putAll(extras);
        }
        tapBundle.putAll(tapExtras(conversationId, isPrivate, chatType, title));
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(title)
                .setContentText(text)
                .setNumber(count)
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .setSilent(silent)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                .setContentIntent(tapIntent(context, tag, tapBundle));
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }
        Notification notification = builder.build();
        manager.notify(tag, NOTIFY_ID, notification);
        syncForced(context);
    }

    public static void sync(Context context) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastSync < SYNC_INTERVAL_MS) {
            return;
        }
        syncForced(context);
    }

    public static void syncForced(Context context) {
        lastSync = SystemClock.elapsedRealtime();
        int count = DbHelper.getInstance().getUnreadCountForBadge();
        if (count > 0) {
            ShortcutBadger.applyCount(context.getApplicationContext(), count);
        } else {
            ShortcutBadger.removeCount(context.getApplicationContext());
        }
    }
}
