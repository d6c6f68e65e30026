package com.lorvidor.flychat.utils;

import android.content.Context;
import android.widget.TextView;

import com.lorvidor.flychat.event.CommentEvent;
import com.lorvidor.italk.R;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;

/**
 * Online state of contacts. The server's line status "ONLINE" is online (1), anything else
 * offline (0).
 */
public class ContactStatusUtils {
    private static final String ONLINE = "ONLINE";

    public interface StatusCallback {
        void callback(int status);
    }

    public static void setContactStatus(String lineStatus, String uid, StatusCallback callback) {
        if (callback != null) {
            callback.callback(ONLINE.equals(lineStatus) ? 1 : 0);
        }
    }

    /**
     * Also writes online/offline into the text view.
     */
    public static void setContactStatus(Context context, String lineStatus, String uid, TextView tvStatus, StatusCallback callback) {
        boolean online = ONLINE.equals(lineStatus);
        if (tvStatus != null) {
            tvStatus.setText(context.getString(online ? R.string.setting_online : R.string.setting_offline));
        }
        if (callback != null) {
            callback.callback(online ? 1 : 0);
        }
    }

    /**
     * Posts the "refresh_contact_status" notice that the link sends for a contact's new state.
     */
    public static void sendLineStatusEvent(long uid, String lineStatus, int paramInt) {
        CommentEvent event = new CommentEvent("refresh_contact_status");
        event.setParam(lineStatus);
        event.setParamLong(uid);
        event.setParamInt(paramInt);
        EventBus.getDefault().post(event);
    }

    /**
     * When a contact was last online (time in ms): "HH:mm" today, "MM-dd HH:mm" this year, else
     * "yyyy-MM-dd".
     */
    public static String getLastOnlineTime(Context context, long millis) {
        long now = System.currentTimeMillis();
        if (DateUtils.isSameData(millis, now)) {
            return DateUtil.getTime(millis, "HH:mm");
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        if (then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
            return DateUtil.getTime(millis, "MM-dd HH:mm");
        }
        return DateUtil.getTime(millis, "yyyy-MM-dd");
    }
}
