package com.lorvidor.flychat.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.HandlerThread;

import com.lorvidor.italk.R;
import com.network.link.LinkClient;

/**
 * Network state checks. getNetWorkState gives NETWORK_NONE (0), NETWORK_WIFI (1),
 * NETWORK_MOBILE (2) or NETWORK_OTHER (3). AsyncHandler runs small jobs on one background thread.
 */
public class NetUtils {
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;
    public static final int NETWORK_OTHER = 3;

    public static int getNetWorkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return NETWORK_NONE;
        }
        Network network = manager.getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
        if (capabilities == null) {
            return NETWORK_NONE;
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return NETWORK_WIFI;
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return NETWORK_MOBILE;
        }
        return NETWORK_OTHER;
    }

    /**
     * True when there is no network; with showTip the user is told so.
     */
    public static boolean checkNoNet(Context context, boolean showTip) {
        boolean noNet = getNetWorkState(context) == NETWORK_NONE;
        if (noNet && showTip) {
            Utils.showShortToast(context, context.getString(R.string.net_work_none));
        }
        return noNet;
    }

    /**
     * True when there is no network or the chat link is not connected and signed in (callers stop on true). Asks the
     * link client itself: the last LinkConnectEvent can be a "connecting" (6) posted after the link was up.
     */
    public static boolean checkNetAndLink(Context context) {
        return getNetWorkState(context) == NETWORK_NONE
                || !LinkClient.getInstance().getConnectStatus();
    }

    public static class AsyncHandler {
        private static Handler handler;

        private static synchronized Handler handler() {
            if (handler == null) {
                HandlerThread thread = new HandlerThread("NetUtils.AsyncHandler");
                thread.start();
                handler = new Handler(thread.getLooper());
            }
            return handler;
        }

        public static void post(Runnable runnable) {
            handler().post(runnable);
        }
    }
}
