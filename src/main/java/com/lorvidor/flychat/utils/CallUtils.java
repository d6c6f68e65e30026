/*
 * Starts outgoing one-to-one and group calls and incoming group calls by filling an IMCall and
 * launching CallActivity or MultiCallActivity, and blocks calls or media while the phone or a
 * voice session is busy. Outgoing calls first check call permissions; if any are missing they
 * request them and return without a call, so the caller must start again after the grant. They
 * then stop if CallActivity reports a busy line. Each outgoing call gets a fresh room id, and a
 * group call copies it into the passed GroupCallState. The call-starting methods are synchronized
 * on the class, so two starts never interleave.
 */
package com.lorvidor.flychat.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import com.eltaria.IMCall;
import com.lorvidor.flychat.activity.CallActivity;
import com.lorvidor.flychat.activity.ChatActivity;
import com.lorvidor.flychat.activity.MultiCallActivity;
import com.lorvidor.flychat.album.utils.PermissionUtil;
import com.lorvidor.flychat.base.MyActivityManager;
import com.lorvidor.flychat.event.broadcast.PhoneReceiver;
import com.lorvidor.flychat.manager.PictureSelectorHelper;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.GroupCallState;
import com.lorvidor.flychat.view.dialog.DataCallback;
import com.lorvidor.italk.R;
import com.network.link.LinkClient;
import com.network.voice.VoiceClient;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class CallUtils {

    /**
     * True only while LinkClient reports a live connection.
     */
    public static boolean isNetOk() {
        if (LinkClient.getInstance().getConnectStatus()) {
            return true;
        }
        return false;
    }


    /**
     * 私聊
     *
     * @param activity   activity
     * @param chatType   chatType
     * @param isVideoCallParam isVideoCall
     * @param uids       uids
     * @param cType      callType
     * @param groupId    targetId
     */
    public static synchronized void startOutgoingCall(Activity activity, int chatType, boolean isVideoCallParam,
                                                      List<Long> uids, int cType, long groupId) {
        // Android 12 (API 31, S) and later request the MANDATORY_PERMISSIONS31 set, and older
        // versions request MANDATORY_PERMISSIONS, each with its own request code.
        if (!PermissionUtil.getInstance().checkPermissionTakeCall(activity)) {
            String[] PERMISSIONS_ANDRODI13 = PermissionUtil.MANDATORY_PERMISSIONS31;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                ActivityCompat.requestPermissions(activity, PERMISSIONS_ANDRODI13, PictureSelectorHelper.REQUEST_PERMISSION_TAKECALL);
            } else {
                ActivityCompat.requestPermissions(activity, PermissionUtil.MANDATORY_PERMISSIONS, PictureSelectorHelper.REQUEST_PERMISSION_TAKECALL2);
            }
            return;
        }
        // A busy line ends this overload silently; the caller gets no signal.
        if (CallActivity.isInCall("") == CallStatus.TYPE_CALL_BUSY) {
            return;
        }
        long uid = UCManager.getInstance().getUserId();
        IMCall call = new IMCall();
        call.isIncomingCall = false;
        call.isPrivate = chatType;
        // A random UUID with the dashes removed and upper-cased, giving a 32-character hex room
        // id.
        call.roomId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        call.roomName = "Melon Call";
        call.callType = cType;
        call.targetId = String.valueOf(groupId);
        call.isVideoCall = isVideoCallParam;
        call.initatorId = String.valueOf(uid);
        call.localUid = String.valueOf(uid);
        // A null or empty uid list gives an empty list, not null.
        call.uids = getUids(uids);


        CallActivity.startSingleCallActivity(activity, call);
    }


    /**
     * 多人呼叫 特指group呼叫
     *
     * @param activity 上下文
     * @param type     是否群聊
     */
    public static synchronized void startOutgoingCall(Activity activity, int type, boolean isVideoCallParam, List<Long> inviteUIds,
                                                      int cType, long targetId, GroupCallState groupCallState, DataCallback callback) {
        if (!PermissionUtil.getInstance().checkPermissionTakeCall(activity)) {
            String[] PERMISSIONS_ANDRODI13 = PermissionUtil.MANDATORY_PERMISSIONS31;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                ActivityCompat.requestPermissions(activity, PERMISSIONS_ANDRODI13, PictureSelectorHelper.REQUEST_PERMISSION_TAKECALL);
            } else {
                ActivityCompat.requestPermissions(activity, PermissionUtil.MANDATORY_PERMISSIONS, PictureSelectorHelper.REQUEST_PERMISSION_TAKECALL2);
            }
            return;
        }
        if (CallActivity.isInCall("") == CallStatus.TYPE_CALL_BUSY) {
            // Only the busy case reaches the callback, with 0; the permission path above returns
            // without calling it.
            if (callback != null) {
                callback.callback(0);
            }
            return;
        }
        final long uid = UCManager.getInstance().getUserId();
        IMCall call = new IMCall();
        call.isIncomingCall = false;
        call.isPrivate = type;
        call.roomId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        call.roomName = "Melon Call";
        call.callType = cType;
        call.targetId = String.valueOf(targetId);
        call.isVideoCall = isVideoCallParam;
        call.initatorId = String.valueOf(uid);
        call.localUid = String.valueOf(uid);
        call.uids = getUids(inviteUIds);

        // The state's call type is set to 1 whatever cType is, and its call state is also set to
        // 1.
        groupCallState.setCallType(1);

        groupCallState.setCallState(1);

        // Room id, name and video flag are copied from the IMCall, so the caller's GroupCallState
        // matches the call being launched.
        groupCallState.setRoomId(call.roomId);
        groupCallState.setRoomName(call.roomName);
        groupCallState.setVideoChat(call.isVideoCall);

        MultiCallActivity.startMultiCallActivity(activity, call);
    }

    /**
     * Converts each id to its decimal string in list order; a null element throws a
     * NullPointerException from longValue().
     */
    private static List<String> getUids(List<Long> uids) {
        List<String> list = new ArrayList<>();
        if (null != uids && uids.size() > 0) {
            for (Long uid : uids) {
                list.add(String.valueOf(uid.longValue()));
            }
        }
        return list;
    }

    public static synchronized void startIncomingGroupCall(int type, long targetId, GroupCallState groupCallState) {
        // The checks run in order: an off-hook phone shows a toast and stops, a busy line stops,
        // then a null state stops. The toast can therefore appear even when no state is passed.
        if (handleVoiceCalling(MyActivityManager.getInstance().getCurrentActivity()))
            return;
        if (CallActivity.isInCall("") == CallStatus.TYPE_CALL_BUSY)
            return;
        if (groupCallState == null)
            return;
        IMCall call = new IMCall();
        call.isIncomingCall = true;
        call.isPrivate = type;
        // For incoming calls, the room, call type, video flag and initiator all come from the
        // GroupCallState, and the invite list stays empty.
        call.roomId = groupCallState.getRoomId();
        call.roomName = groupCallState.getRoomName();
        call.targetId = String.valueOf(targetId);
        call.callType = groupCallState.getCallType();
        call.isVideoCall = groupCallState.isVideoChat();
        call.initatorId = String.valueOf(groupCallState.getInitiatorId());
        call.localUid = String.valueOf(UCManager.getInstance().getUserId());
        call.uids = new ArrayList<>();


        // Launches from whatever activity MyActivityManager reports as current.
        MultiCallActivity.startMultiCallActivity(MyActivityManager.getInstance().getCurrentActivity(), call);
    }

    public static String genTimeDuration(int time) {
        DecimalFormat dFormat = new DecimalFormat("00");
        // Formats seconds as mm:ss with two-digit fields, e.g. 125 gives 02:05; minutes are not
        // capped, so 3725 gives 62:05.
        return dFormat.format(time / 60) + ":" + dFormat.format(time % 60);
    }

    /**
     * 音视频电话，录播音视频权限判断
     */
    public static boolean handleVoiceCalling(Context context, int type) {
        // 10: phone check, 4: audio check
        if (type == 10) {
            // For types 10 and 4, only an off-hook phone blocks, with a centred toast; both return
            // before the general check below.
            if ("OFFHOOK".equals(PhoneReceiver.getLabel())) {
                Utils.showShortToastCenter(context, context.getString(R.string.phonereceiver_hint));
                return true;
            }
            return false;
        } else if (type == 4) {
            if ("OFFHOOK".equals(PhoneReceiver.getLabel())) {
                Utils.showShortToastCenter(context, context.getString(R.string.phonereceiver_hint));
                return true;
            }
            return false;

        }
        //呼叫或者来电缺省外播音视频 判断拦截语音
        if (!"IDLE".equals(PhoneReceiver.getLabel())) {
            // Every other type is blocked when the label is anything but IDLE, including null,
            // because equals is called on the literal.
            Utils.showShortToastCenter(context, context.getString(R.string.phonereceiver_hint));
            return true;
        } else if (VoiceClient.getInstance().getConnectStatus() || ChatActivity.getCalling()) {
            // 1: voice, 2: video, 3: voice recording, 4: audio
            if (type == 1) {
                Utils.showShortToast(context, context.getString(R.string.toast_dont_player_voice));
            } else if (type == 2) {
                Utils.showShortToast(context, context.getString(R.string.toast_dont_player_video));
            } else if (type == 3) {
                Utils.showShortToast(context, context.getString(R.string.toast_dont_record_voice));
            } else if (type == 4) {
                Utils.showShortToast(context, context.getString(R.string.toast_dont_start_audio));
            } else {
                Utils.showShortToast(context, context.getString(R.string.toast_current_calling));
            }
            // A live VoiceClient connection or an ongoing chat call blocks every such type, with a
            // toast chosen by type; returning true tells the caller to stop.
            return true;
        }
        return false;
    }


    public static boolean handleVoiceCalling(Context context) {
        // Lighter check used before incoming group calls: only OFFHOOK blocks, and true means
        // stop.
        if ("OFFHOOK".equals(PhoneReceiver.getLabel())) {
            Utils.showShortToastCenter(context, context.getString(R.string.phonereceiver_hint));
            return true;
        }
        return false;
    }


    /**
     * 通话状态检测
     */
    public enum CallStatus {
        TYPE_CALL_BUSY,         //不一致：忙线中
        TYPE_CALL_THE_SAME,     //一致
        TYPE_CALL_IDLE          //空闲
    }
}
