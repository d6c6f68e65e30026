/*
 * Handles an incoming call invitation pushed by the server. CallActivity.isInCall is checked
 * against the invite's room id first. A repeat invite for the current call is dropped. When the
 * user is busy with another call, a one-to-one invite (callType 0) is answered with a reply
 * request through the CODE_CALL_REPLY_REQ handler, and nothing else happens. Otherwise an IMCall
 * is built from the header's isPrivate flag and the invite body, and only callType 0 moves on to
 * startSingleCallActivity. That method opens CallActivity directly while the app is active. In the
 * background it stores the call on App and starts FlyMainActivity's top timer, and on a locked
 * screen it also wakes the screen and posts a notification.
 */
package com.network.protocol.link.handler;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.eltaria.IMCall;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.activity.CallActivity;
import com.lorvidor.flychat.activity.FlyMainActivity;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.base.MyActivityManager;
import com.lorvidor.flychat.manager.LocalNorificationManager;
import com.lorvidor.flychat.manager.MsgHelper;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.MsgContentModel;
import com.lorvidor.flychat.utils.CallUtils;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.ShowNameUtils;
import com.lorvidor.flychat.utils.Utils;
import com.network.protocol.ItalkMindMessage;
import com.network.protocol.link.body.CallMessage;
import com.network.protocol.link.constant.LinkConstants;
import com.network.protocol.link.vo.IMCallReplyReq;
import com.network.utils.ClientTools;

import java.util.ArrayList;

/**
 * 向被呼叫人发起通话邀请，被呼叫人生成房间的一系列相关信息
 */
@MsgHandler(code = LinkConstants.CODE_CALL_INVITE_INFO, isCall = true)
class CallInviteInfoHandler implements MessageHandler<ItalkMindMessage> {

    @Override
    public void handle(ItalkMindMessage message) {
        // isPrivate comes from the header, not the body, and is carried into both the busy reply
        // and the IMCall.
        int isPrivate = message.getHeader().getIsPrivate();
        CallMessage.CallInviteInfo data = (CallMessage.CallInviteInfo) message.getBody();
        CallUtils.CallStatus status = CallActivity.isInCall(data.getRoomId());
        if (status == CallUtils.CallStatus.TYPE_CALL_THE_SAME) {
            return;
        }
        if (status == CallUtils.CallStatus.TYPE_CALL_BUSY) {
            if (data.getCallType() == 0) {
                // Example: while busy, an invite for room R from uid U is answered with
                // IMCallReplyReq(R, 5, U, isPrivate). Invites of other call types get no reply.
                IMCallReplyReq vo = new IMCallReplyReq(data.getRoomId(), 5, data.getUid(), isPrivate);
                // Goes through the handler registry rather than LinkQueue directly, so the reply
                // follows the same path as any other CODE_CALL_REPLY_REQ send.
                MessageHelper.fetchHandler(LinkConstants.CODE_CALL_REPLY_REQ).handle(vo);
            }
            return;
        }

        // The call is built for every call type, but only callType 0 leads to any further action
        // here.
        IMCall call = genIncomingCall(isPrivate, data);
        if (data.getCallType() == 0) {
            startSingleCallActivity(call);
        }
    }

    private void startSingleCallActivity(final IMCall call) {

        // The background branch splits on whether the screen is locked. In both cases the call and
        // the simple class name of the current activity are saved on App before the top timer
        // starts, and CallActivity is not opened from here.
        if (!App.getInstance2().isActive()) {
            ItalkLog.e("debug-currentactivity:", "startSingleCallActivity 后台运行");
            if (!Utils.isLockScreen(App.getInstance())) {
                App.getInstance2().setCall(call);
                Activity activity = MyActivityManager.getInstance().getCurrentActivity();
                App.getInstance2().setCallLockScreenLastActivityName(activity.getClass().getSimpleName());
                FlyMainActivity.startTopTimer(MyActivityManager.getInstance().getCurrentActivity());
            } else {
                //后台接通+锁屏界面
                Utils.wakeUpScreen(App.getInstance());
                App.getInstance2().setCall(call);
                Activity activity = MyActivityManager.getInstance().getCurrentActivity();
                App.getInstance2().setCallLockScreenLastActivityName(activity.getClass().getSimpleName());
                // Counts invites that arrived while locked: a stored count of 0 becomes 1 on the
                // first one. The arrival time is then saved in milliseconds.
                int lockScreenNum = App.getCallLockScreenNum() + 1;
                ItalkLog.d("Debug", "CallInviteInfoHandler来电数量"+ lockScreenNum);
                App.getInstance2().setCallLockScreenNum(lockScreenNum);
                App.getInstance2().setCallLockScreenTime(System.currentTimeMillis());
                FlyMainActivity.startTopTimer(MyActivityManager.getInstance().getCurrentActivity());
                //通知提示
                final ContactModel friend = DbHelper.getInstance().getContactById(String.valueOf(call.initatorId));
                // A fresh id from ClientTools.getId() identifies this temporary message, while the
                // invite's msgId is passed as a separate argument.
                long msgId = ClientTools.getId();
                // The timestamp is in seconds, e.g. 1700000000123 ms divided by 1000 gives
                // 1700000000, and the initiator id is parsed to long.
                final MsgTemporaryModel msgTemporaryModel = MsgHelper.newSendTemporaryMsg(Long.valueOf(call.targetId), call.isPrivate, 1, 0, msgId, call.msgId, 0, Long.valueOf(call.initatorId), System.currentTimeMillis() / 1000);
                // Type 100 and the initiator as sender are set on the temporary message that the
                // notification displays.
                msgTemporaryModel.setMsgType(100);
                msgTemporaryModel.setSendUid(Long.valueOf(call.initatorId));

                MsgContentModel contentModel = new MsgContentModel();
                // The video flag is set on a content model that is not passed to the notification
                // calls below.
                contentModel.setVideoChat(call.isVideoCall);

                // No notification is posted when the initiator is not found in the local contact
                // database.
                if (friend != null) {
                    if (!TextUtils.isEmpty(friend.getAvatar())) {
                        // The avatar is loaded asynchronously as a Bitmap, and the notification is
                        // posted only once onResourceReady delivers it. The final locals let the
                        // anonymous target use the message and contact.
                        Glide.with(App.getInstance()).asBitmap().load(friend.getAvatar()).into(new CustomTarget<Bitmap>() {

                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // Posts the call notification with the contact's display name and
                                // the loaded avatar bitmap.
                                LocalNorificationManager.showNotifition(msgTemporaryModel, ShowNameUtils.showName(friend), resource, false, true);
                            }

                            // The bitmap is used only inside onResourceReady, so nothing needs
                            // releasing when Glide clears the target.
                            @Override
                            public void onLoadCleared(Drawable placeholder) {

                            }
                        });
                    } else{
                        // With no avatar URL, the same notification is posted at once without an
                        // image.
                        LocalNorificationManager.showNotifition(msgTemporaryModel, ShowNameUtils.showName(friend), null, false, true);
                    }
                }
            }
        } else {

            // In the foreground, a stored hang-up record for this room id and privacy flag stops
            // the call screen from opening for this invite.
            if (DbHelper.getInstance().getHangUpCallMsgItemByRoomID(call.roomId, call.isPrivate) != null) {
                ItalkLog.e("debug-currentactivity:", " CallActivity.startSingleCallActivity isStart=false");

            } else {
                ItalkLog.e("debug-currentactivity:", " CallActivity.startSingleCallActivity isStart=true");
                // Opens the call screen on top of whichever activity is current.
                CallActivity.startSingleCallActivity(MyActivityManager.getInstance().getCurrentActivity(), call);
            }
        }
    }

    /**
     * Copies the invite into a new IMCall marked as incoming. The room name is a fixed literal,
     * and the local uid is the signed-in user's id converted to a String.
     */
    private IMCall genIncomingCall(int isPrivate, CallMessage.CallInviteInfo data) {
        IMCall call = new IMCall();
        call.isIncomingCall = true;
        call.isPrivate = isPrivate;
        call.roomId = data.getRoomId();
        call.roomName = "Melon Call";
        call.targetId = data.getTargetId();
        call.callType = data.getCallType();
        call.isVideoCall = data.getVideoChat();
        call.initatorId = data.getUid();
        call.localUid = String.valueOf(UCManager.getInstance().getUserId());
        // The invite's uid list is copied into a new ArrayList, so the call holds its own list.
        call.uids = new ArrayList<String>(data.getUidsList());
        call.msgId = data.getMsgId();
        return call;
    }
}
