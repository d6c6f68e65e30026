package com.lorvidor.flychat.manager;

import com.lorvidor.flychat.utils.ItalkLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * Registers screens with the default EventBus once and unregisters them only when registered.
 * A class without @Subscribe methods is logged instead of ending the app.
 */
public class EventBusHelper {
    private static final String TAG = "EventBusHelper";

    public static void register(Object subscriber) {
        if (subscriber == null || EventBus.getDefault().isRegistered(subscriber)) {
            return;
        }
        try {
            EventBus.getDefault().register(subscriber);
        } catch (EventBusException e) {
            ItalkLog.e(TAG, "register " + subscriber.getClass().getSimpleName() + ": " + e.getMessage());
        }
    }

    public static void unregister(Object subscriber) {
        if (subscriber != null && EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
