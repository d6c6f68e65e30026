/*
 * Handles Firebase Cloud Messaging callbacks: a refreshed token is saved in shared preferences
 * under key_device_token, and most other callbacks only log. The main work is in
 * handleIntentOnMainThread, which wraps the raw intent in FireNotifyParam and then branches. A
 * chat push without a room id shows a per-conversation unread notification. A push with a room id
 * is a call: it is ignored if stale, answered with a reply request if a call is already going, and
 * otherwise opens the splash activity. Other pushes either open the splash activity or show a head
 * toast on the main thread. The method returns true only after the conversation notification
 * succeeds; every other case falls back to the default handling.
 */
package com.lorvidor.flychat.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.activity.CallActivity;
import com.lorvidor.flychat.activity.FlySplashActivity;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.base.config.ConstantConfig;
import com.lorvidor.flychat.manager.DatabaseUpdateManager;
import com.lorvidor.flychat.manager.LocalNorificationManager;
import com.lorvidor.flychat.manager.UnreadNotificationHelper;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.service.call.FireNotifyParam;
import com.lorvidor.flychat.utils.CallUtils;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.NetUtils;
import com.lorvidor.flychat.utils.SharedPreferencesUtils;
import com.lorvidor.flychat.view.WindowHeadToast;
import com.network.protocol.link.handler.MessageHelper;
import com.network.protocol.link.vo.IMCallReplyReq;

import org.litepal.R;

public class MelonFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MelonFirebaseMessagingService";
    /**
     * Created on the first head toast and reused after that.
     */
    private WindowHeadToast windowHeadToast;
    /**
     * Created once on the main looper; the runnable is replaced for every push.
     */
    Handler mHandler;
    Runnable mRunnable;

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // The payload is not read here. Notification data is handled in handleIntentOnMainThread.
        super.onMessageReceived(message);
        ItalkLog.e("firebase", "RemoteMessage");
        ItalkLog.d("firebase", "firebase From: " + message.getFrom());
        //收到推送
    }

    @Override
    public void onNewToken(String s) {
        ItalkLog.e(TAG,"firebase Refreshed token");
        // The token is only saved locally here; it is not sent anywhere.
        sendRegistrationToServer(s);
    }

    private void handleNow() {
        ItalkLog.d(TAG, "Short lived task is done.");
    }

    /**
     * 保存设备 token
     * @param token
     */
    private void sendRegistrationToServer(String token) {
        ItalkLog.e("firebase", "firebase get token success!!");
        SharedPreferencesUtils.setParam(App.getContext(), "key_device_token",token);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ItalkLog.e("firebase", "melonFirebase-销毁");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ItalkLog.e("firebase", "melonFirebase-启动");
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
        ItalkLog.e("firebase", "onDeletedMessages");
    }

    @Override
    public void onMessageSent(String s) {
        super.onMessageSent(s);
        ItalkLog.e("firebase", "onMessageSent");
    }

    @Override
    public void onSendError(String s, Exception e) {
        super.onSendError(s, e);
        ItalkLog.e("firebase", "onSendError");
    }

    @Override
    protected Intent getStartCommandIntent(Intent intent) {
        ItalkLog.e("firebase", "getStartCommandIntent");
        return super.getStartCommandIntent(intent);
    }

    @Override
    public boolean handleIntentOnMainThread(Intent intent) {
        ItalkLog.e("firebase", "handleIntentOnMainThread");

        FireNotifyParam fireNotifyParam = new FireNotifyParam(intent);

        // Becomes true only when the conversation notification was shown without an exception. In
        // that case the method returns true and the default handling is skipped.
        boolean handled = false;

        // Applies only to non-call pushes, when the link status is not 4 and both ids are nonzero.
        if (TextUtils.isEmpty(fireNotifyParam.getRoomId())
                && ConstantConfig.CURRENT_LINK_CONTACT_STATUS != 4
                && fireNotifyParam.getSendUid() != 0 && fireNotifyParam.getRecUid() != 0) {
            try {
                // 确保走的是当前用户的数据库
                DatabaseUpdateManager.useDefaultUidDbIfNeeded();

                // 会话 id：群聊用 recUid，私聊用 sendUid
                String convId = String.valueOf(
                        fireNotifyParam.getRecType() == 2
                                ? fireNotifyParam.getRecUid()
                                : fireNotifyParam.getSendUid());
                // Both the unread count and the conversation lookup are keyed by conversation id
                // together with this value, so a conversation's private and non-private threads
                // are counted apart.
                int privacyType = fireNotifyParam.getIsPrivate();

                // 统计待处理列表中属于该会话的消息
                int pendingBurst = 0;
                // Counts queued pushes for the same conversation and privacy value. For example, 3
                // unread in the database plus 2 queued gives a count of 5.
                for (FireNotifyParam p : App.getInstance2().getFireNotifyParamlist()) {
                    String pid = String.valueOf(
                            p.getRecType() == 2 ? p.getRecUid() : p.getSendUid());
                    if (pid.equals(convId) && p.getIsPrivate() == privacyType) pendingBurst++;
                }
                // 按会话 id + privacyType 取本地未读数，再加上待处理数
                int count = DbHelper.getInstance().getConversationUnreadCount(
                        convId, privacyType, fireNotifyParam.getRecType()) + pendingBurst;

                // 通知标题：本地库会话名优先
                ConversationModel model = DbHelper.getInstance().getConversationByLocalId(convId, privacyType);
                // The title is taken in this order: the local conversation name, then the name in
                // the push, then the app_name string.
                String returnString;
                if (model != null && !TextUtils.isEmpty(model.getUsername())) {
                    returnString = model.getUsername();
                } else {
                    returnString = fireNotifyParam.getUserName();
                }
                if (TextUtils.isEmpty(returnString)) {
                    returnString = getString(R.string.app_name);
                }

                // 按会话展示通知
                UnreadNotificationHelper.showConversation(
                        this, convId, privacyType, fireNotifyParam.getRecType(),
                        returnString, getString(com.lorvidor.italk.R.string.Melon_newnotice),
                        null, count, intent.getExtras(), false);

                ItalkLog.e("badge", "FCM conv:" + convId + " unread:" + count
                        + " (pending:" + pendingBurst + ")");
                handled = true;
            } catch (Exception e) {
                // On failure, handled stays false, so the default handling still runs.
                e.printStackTrace();
            }
        }

        // This runs even after the notification above, so a private chat push can both show the
        // notification and open the splash activity.
        if(!TextUtils.isEmpty(fireNotifyParam.getRoomId())) {
            // The timestamp is in seconds. For example, now 1000 and push 930 gives 70, which is
            // over 60, so the call is left to the default handling. A timestamp of 0 skips this
            // test.
            if(fireNotifyParam.getTimestamp() > 0
                    && ((System.currentTimeMillis()/1000) - fireNotifyParam.getTimestamp()) > 60) {
                return super.handleIntentOnMainThread(intent);
            }
            // The line is busy, so the caller gets a reply request with code 5 through handler 107
            // instead of a ringing screen.
            if(CallActivity.isInCall(fireNotifyParam.getRoomId()) != CallUtils.CallStatus.TYPE_CALL_IDLE) {
                if(TextUtils.isEmpty(fireNotifyParam.getRoomId())) {
                    fireNotifyParam.setRoomId("");
                }
                // 当前不空闲，回复该通话请求
                IMCallReplyReq replyNoticeReq = new IMCallReplyReq(fireNotifyParam.getRoomId(),
                        5,
                        String.valueOf(fireNotifyParam.getSendUid()), fireNotifyParam.getIsPrivate());
                MessageHelper.fetchHandler(107).handle(replyNoticeReq);
            } else {
                // The message id is stored on CallActivity before launch. NEW_TASK is needed to
                // start an activity from a service context.
                CallActivity.setMsgId(fireNotifyParam.getMsgId());
                intent.setClass(this, FlySplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
            }
        } else {
            // A private non-call push opens the splash activity with the push extras instead of
            // showing a toast.
            if(fireNotifyParam.getIsPrivate() == 1) {
                intent.setClass(this, FlySplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
            } else {
                NetUtils.getNetWorkState(this);
                // The toast needs sender, receiver and message ids; if any is 0, nothing is shown.
                if(fireNotifyParam.getSendUid() != 0 && fireNotifyParam.getRecUid() != 0
                        && fireNotifyParam.getMsgId() != 0) {
                    if (mHandler == null) {
                        mHandler = new Handler(Looper.getMainLooper()){
                            @Override
                            public void handleMessage(Message msg) {
                                if (windowHeadToast == null){
                                    windowHeadToast = new WindowHeadToast(App.getInstance());
                                    LocalNorificationManager.showWindowHeadToast(windowHeadToast,(Intent) msg.obj);
                                }else{
                                    LocalNorificationManager.showWindowHeadToast(windowHeadToast,(Intent) msg.obj);
                                }
                                super.handleMessage(msg);
                            }
                        };
                    }
                    // Posting the runnable and then sending a message means the toast is built on
                    // the main looper with the captured intent.
                    mRunnable = new Runnable() {
                        @Override
                        public void run() {
                            Message msg = new Message();
                            msg.obj = intent;
                            mHandler.sendMessage(msg);
                        }
                    };
                    mHandler.post(mRunnable);
                }
            }
        }
        // Calls that were not stale, and the toast and splash branches, all end in the default
        // handling unless the notification branch succeeded.
        if(handled) return true;
        return super.handleIntentOnMainThread(intent);
    }

    @Override
    public void handleIntent(Intent intent) {
        ItalkLog.e("firebase", "handleIntent");
        super.handleIntent(intent);
    }
}
