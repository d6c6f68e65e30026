/*
 * Turns screen-on, screen-off and user-present broadcasts into calls on a ScreenStateListener.
 * begin stores the listener, builds a receiver and registers it on the context given to the
 * constructor. The receiver field is public so the owner can unregister it.
 */
package com.lorvidor.flychat.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Reports screen on, screen off and unlock. begin() registers mScreenReceiver on the given
 * context; the owner unregisters it and sets the field to null.
 */
public class ScreenListener {

    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }

    private final Context mContext;
    private ScreenStateListener mScreenStateListener;
    public BroadcastReceiver mScreenReceiver;

    public ScreenListener(Context context) {
        mContext = context;
    }

    /**
     * Each call builds and registers a new receiver and overwrites mScreenReceiver, so a receiver
     * from an earlier call can no longer be reached through the field.
     */
    public void begin(ScreenStateListener listener) {
        mScreenStateListener = listener;
        mScreenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Broadcasts with no action, or arriving while the listener is null, are dropped;
                // any action other than the three below also triggers no call.
                if (mScreenStateListener == null || action == null) {
                    return;
                }
                if (Intent.ACTION_SCREEN_ON.equals(action)) {
                    mScreenStateListener.onScreenOn();
                } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    mScreenStateListener.onScreenOff();
                } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                    mScreenStateListener.onUserPresent();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        mContext.registerReceiver(mScreenReceiver, filter);
    }
}
