/*
 * Android Service that hosts the link connection and turns LinkClient callbacks into app events.
 * Binding to it or starting it registers it as the listener and, unless the link is already
 * connected and authenticated, runs login on a new thread. Received messages go to
 * LinkTransportConnector. Every status code is posted on EventBus; code 3 also shows a dialog on
 * the current activity, and code 4 also clears notification params and syncs device keys.
 * Destroying the service logs the client out.
 */
package com.network.link;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.base.MyActivityManager;
import com.lorvidor.flychat.event.LinkConnectEvent;
import com.lorvidor.flychat.framework.common.LinkTransportConnector;
import com.lorvidor.flychat.manager.ChatDialogHelper;
import com.lorvidor.flychat.repository.DeviceKeySyncRepository;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.Utils;
import com.network.NetListener;
import com.network.protocol.ItalkMindMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * Description：IM Service
 */
public class LinkService extends Service implements NetListener {

    public static final String TAG = LinkService.class.getName();

    @Override
    public IBinder onBind(Intent intent) {
        // The listener is set before connect, so callbacks made during login always have a target.
        LinkClient.getInstance().setListener(this);
        ItalkLog.d("link", "onBind");
        connect();
        return new LinkBinder();//返回一个联通Service的Binder
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ItalkLog.d("link", "onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ItalkLog.d("link", "onStartCommand: flags:" + flags + " startId:" + startId);
        connect();//连接
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 服务销毁时退出长连接
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Logging out disables automatic reconnection, so the link stays down once the service is
        // gone.
        LinkClient.getInstance().logout();
        ItalkLog.sysOut("主服务 link onDestroy");
    }

    /**
     * 建立长连接
     */
    private void connect() {
        if (!LinkClient.getInstance().getConnectStatus()) {
            LinkClient.getInstance().setListener(this);
            // login sleeps between attempts and blocks on the connect, so it must not run on the
            // thread that called the service.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    LinkClient.getInstance().login();
                }
            }).start();
        }
    }

    /**
     * NetListener回调, message为ItalkMindMessage
     *
     * @param message
     */
    @Override
    public void onMessageResponse(Object message) {
        LinkTransportConnector.getInstance().processReceiveMessage((ItalkMindMessage) message);
    }

    @Override
    public void onServiceStatusConnectChanged(int statusCode) {
        ItalkLog.e("msg-pull", "onServiceStatusConnectChanged：" + statusCode);
        if (statusCode == 1) {
        } else if (statusCode == 3) {
            // Status callbacks arrive on non-UI threads, so the dialog is posted to the activity's
            // UI thread, and only if the activity is not destroyed.
            final Activity activity = MyActivityManager.getInstance().getCurrentActivity();
            if (!Utils.isDestroy(activity)) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ChatDialogHelper.show71000(activity);
                    }
                });
            }
        }
        // The event is posted for every code, including 3 and 4, before their extra work.
        EventBus.getDefault().post(new LinkConnectEvent(statusCode));
        if (statusCode == 4) {
            App.getInstance2().clearFireNotifyParamlist();//清除阅后即焚的参数列表

            //同步Key
            DeviceKeySyncRepository.fetchMyDeviceKeysAndSync(getApplicationContext(), true);
        }
    }

    public class LinkBinder extends Binder {
        public LinkService getService() {
            return LinkService.this;
        }
    }
}
