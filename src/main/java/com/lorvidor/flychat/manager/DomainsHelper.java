/*
 * Clears the once-only domains flag on the app's shared model, then calls callBack right away; the
 * other arguments go unread.
 */
package com.lorvidor.flychat.manager;

import android.content.Context;

import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.listener.CommonCallBack;

public class DomainsHelper {

    public static void getDomains(final Context context, String timesTamp, int sendType, boolean refrush, final CommonCallBack callBack) {
        App.getInstance2().getOnlyonceModel().setGetDomains(false);
        callBack.callback();
    }
}
