/*
 * Turns connectivity-change broadcasts into a NetworkChangeEvent carrying the network state that
 * NetUtils reports.
 */
package com.lorvidor.flychat.event.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.lorvidor.flychat.event.NetworkChangeEvent;
import com.lorvidor.flychat.utils.NetUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 监测网络变化的广播接收者
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            // The state is read on NetUtils.AsyncHandler rather than inside onReceive. The context
            // is captured as final for use inside the Runnable.
            NetUtils.AsyncHandler.post(new Runnable() {
                @Override
                public void run() {
                    int network = NetUtils.getNetWorkState(context);
                    // The event is posted from the handler's thread. Subscribers using the POSTING
                    // thread mode therefore run there.
                    EventBus.getDefault().post(new NetworkChangeEvent(network));
                }
            });
        }
    }

}
