/*
 * Turns call-end codes into local call-record messages and into user-facing text, and plays a
 * looping ringtone. `getInstance` hands out one shared instance. `startRing` and `stopRing` share
 * the `player` field: `startRing` first releases any ringtone that is already playing, and
 * `stopRing` releases the current one and clears the field. A separate static helper logs the
 * device's codecs, grouped by decoder and encoder, and by software or hardware according to the
 * "OMX.google" name prefix.
 */
package com.lorvidor.flychat.service.call;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaPlayer;

import com.eltaria.IMCall;
import com.lorvidor.flychat.base.MyActivityManager;
import com.lorvidor.flychat.base.config.ConstantConfig;
import com.lorvidor.flychat.manager.SendLocalMessageManager;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.italk.R;

public class CallManagerImpl implements ICallManager {

    private static final String TAG = "CallManagerImpl";
    /**
     * Ringtone player assigned by `startRing`; `stopRing` releases it and sets it back to null,
     * which lets a later `startRing` skip its cleanup.
     */
    private MediaPlayer player;

    private static CallManagerImpl manager;

    /**
     * The instance is created lazily on the first call, and every later call returns that same
     * object.
     */
    public static ICallManager getInstance(){
        if (manager == null) {
            manager = new CallManagerImpl();
        }
        return manager;
    }

    private CallManagerImpl(){

    }

    @Override
    public void endCall(IMCall iterator, int callTime, int errCode) {
        // Known result codes are passed through, anything else is reported as 101
        int status = SendLocalMessageManager.TYPE_CONNECT_END_CALL;
        switch (errCode) {
            case SendLocalMessageManager.TYPE_CONNECT_REJECT:
                status = SendLocalMessageManager.TYPE_CONNECT_REJECT;
                break;
            case SendLocalMessageManager.TYPE_CONNECT_NO_ANSWER:
                status = SendLocalMessageManager.TYPE_CONNECT_NO_ANSWER;
                break;
            case SendLocalMessageManager.TYPE_CONNECT_CANCEL:
                status = SendLocalMessageManager.TYPE_CONNECT_CANCEL;
                break;
            case SendLocalMessageManager.TYPE_CONNECT_BUSY:
                status = SendLocalMessageManager.TYPE_CONNECT_BUSY;
                break;
            case SendLocalMessageManager.TYPE_CONNECT_FAIL:
                status = SendLocalMessageManager.TYPE_CONNECT_FAIL;
                break;
            case SendLocalMessageManager.TYPE_CONNECT_OTHER_OPR_REJECT:
                status = SendLocalMessageManager.TYPE_CONNECT_OTHER_OPR_REJECT;
                break;
            case SendLocalMessageManager.TYPE_CONNECT_OTHER_OPR_ANSWER:
                status = SendLocalMessageManager.TYPE_CONNECT_OTHER_OPR_ANSWER;
                break;
            case SendLocalMessageManager.TYPE_CONNECT_OTHER_OPR_DEFAULT:
                status = SendLocalMessageManager.TYPE_CONNECT_OTHER_OPR_DEFAULT;
                break;
            case SendLocalMessageManager.TYPE_CONNECT_OTHER_OPR_CALL:
                status = SendLocalMessageManager.TYPE_CONNECT_OTHER_OPR_CALL;
                break;
            case SendLocalMessageManager.TYPE_CONNECT_END_CALL_NETWORK_EXCEPTION:
                status = SendLocalMessageManager.TYPE_CONNECT_END_CALL_NETWORK_EXCEPTION;
                break;
            case SendLocalMessageManager.TYPE_CONNECT_NETWORK_EXCEPTION:
                status = SendLocalMessageManager.TYPE_CONNECT_NETWORK_EXCEPTION;
                break;
            case SendLocalMessageManager.TYPE_CHAT_CREATION_FAILED:
                status = SendLocalMessageManager.TYPE_CHAT_CREATION_FAILED;
                break;
            case SendLocalMessageManager.TYPE_CONNECT_END_CALL_OTEHR_NETWORK_EXCEPTION:
                status = SendLocalMessageManager.TYPE_CONNECT_END_CALL_OTEHR_NETWORK_EXCEPTION;
                break;
            case SendLocalMessageManager.TYPE_ABNORMAL_OPENING_OF_CAMERA:
                status = SendLocalMessageManager.TYPE_ABNORMAL_OPENING_OF_CAMERA;
                break;
        }
        // The peer is the initiator for incoming calls and the target for outgoing calls, and the
        // flag passed is true for outgoing calls. Codes not listed in the switch, such as
        // `TYPE_CONNECT_OFFLINE`, `TYPE_CONNECT_ROOM_IS_FULL` or `TYPE_CONNECT_TIMED_OUT`, are
        // recorded with the default end-call status.
        SendLocalMessageManager.sendLocalCallMessage(MyActivityManager.getInstance().getCurrentActivity(),
                Long.valueOf(iterator.isIncomingCall ? iterator.initatorId : iterator.targetId),
                !iterator.isIncomingCall, status, callTime, iterator.isPrivate, iterator.isVideoCall, iterator.roomId);
    }

    @Override
    public String getMessage(IMCall iterator, int errCode) {
        Context context = MyActivityManager.getInstance().getResContext();
        boolean isOutgoingCall = !iterator.isIncomingCall;
        if (errCode == SendLocalMessageManager.TYPE_CONNECT_REJECT) {
            return isOutgoingCall ? context
                    .getString(R.string.type_connect_send_reject) : context
                    .getString(R.string.type_connect_receive_reject);
        } else if (errCode == SendLocalMessageManager.TYPE_CONNECT_NO_ANSWER) {
            return isOutgoingCall ? context.getString(R.string.type_connect_send_no_answer) : context.getString(R.string.type_connect_receive_no_answer);
        } else if (errCode == SendLocalMessageManager.TYPE_CONNECT_CANCEL) {
            return isOutgoingCall ? context.getString(R.string.type_connect_send_cancel) : context.getString(R.string.type_connect_receive_cancel);
        } else if (errCode == SendLocalMessageManager.TYPE_CONNECT_BUSY){
            return context.getString(R.string.type_connect_send_busy);
        } else if (errCode == SendLocalMessageManager.TYPE_CONNECT_OFFLINE){
            return context.getString(R.string.link_user_offline);
        } else if (errCode == SendLocalMessageManager.TYPE_CONNECT_END_CALL){
            // The hang-up text is used only when the global link status equals 4; any other value
            // gives the timeout text.
            if (ConstantConfig.CURRENT_LINK_CONTACT_STATUS == 4) {
                return context.getResources().getString(R.string.audio_connect_handup);
            }else{
                return context.getString(R.string.audio_connect_timeout);
            }
        }  else if (errCode == SendLocalMessageManager.TYPE_CONNECT_OTHER_OPR_REJECT){
            return context.getString(R.string.voice_other_opr_reject);
        }  else if (errCode == SendLocalMessageManager.TYPE_CONNECT_OTHER_OPR_ANSWER){
            return context.getString(R.string.voice_other_opr_answer);
        }  else if (errCode == SendLocalMessageManager.TYPE_CONNECT_OTHER_OPR_DEFAULT){
            return context.getString(R.string.voice_other_opr_default);
        }  else if (errCode == SendLocalMessageManager.TYPE_CONNECT_OTHER_OPR_CALL){
            return context.getString(R.string.type_connect_other_call);
        }  else if (errCode == SendLocalMessageManager.TYPE_CONNECT_ROOM_IS_FULL){
            return context.getString(R.string.type_connect_full_room);
        }  else if (errCode == SendLocalMessageManager.TYPE_CONNECT_TIMED_OUT){
            return context.getString(R.string.connection_timed_out);
        }  else if (errCode == SendLocalMessageManager.TYPE_CONNECT_NETWORK_EXCEPTION){
            return context.getString(R.string.audio_connect_timeout);
        }  else if (errCode == SendLocalMessageManager.TYPE_CHAT_CREATION_FAILED){
            // Chat-creation failure yields an empty string rather than a message, so callers
            // receive no text for it.
            return "";
        }  else if (errCode == SendLocalMessageManager.TYPE_ABNORMAL_OPENING_OF_CAMERA){
            return context.getString(R.string.reportError2);
        }  else if (errCode == SendLocalMessageManager.TYPE_CONNECT_END_CALL_NETWORK_EXCEPTION){
            return context.getString(R.string.audio_connect_timeout);
        }  else if (errCode == SendLocalMessageManager.TYPE_CONNECT_END_CALL_OTEHR_NETWORK_EXCEPTION){
            return context.getString(R.string.toast_friend_poor_network);
        }
        // Any code not matched above, including zero or an unknown value, falls back to the
        // generic failure text.
        return context.getString(R.string.type_connect_send_fail);
    }

    @Override
    public void startRing(final Context context) {
        if (player != null) {
            // Releasing the previous player first keeps at most one ringtone player alive at a
            // time.
            stopRing();
        }
    	if (((AudioManager)context.getSystemService(Context.AUDIO_SERVICE)).getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
    		// In silent or vibrate mode nothing plays, although any earlier player has already
    		// been released above.
    		return;
    	}

            try{
                player = new MediaPlayer();
                final AssetFileDescriptor afd = context.getResources().openRawResourceFd(R.raw.sound_phone);
                player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                // The descriptor can be closed here because the player has already received the
                // file descriptor, offset and length.
                afd.close();
                // `prepareAsync` returns before the player is ready, so playback and volume are
                // set in the prepared callback.
                player.setOnPreparedListener(mp -> {
                    player.start();
                    player.setVolume(1.0f, 1.0f);
                });
                player.prepareAsync();
                player.setLooping(true);
            } catch (Exception e) {
            }
    }

    @Override
    public void stopRing() {
		// Stops and releases the ringtone; it does nothing when no player exists.
		try {
			if (player != null) {
				try {
					// `stop` can throw if the player never reached a playable state, so its own
					// catch lets `release` still run.
					player.stop();
				} catch (Exception e) {
				}
				player.release();
				player = null;
			}
		}catch (Exception e){

		}
    	
    }



    /**
     * Logs regular codecs in four passes over the same list: software decoders, hardware decoders,
     * software encoders, then hardware encoders. A codec counts as software when its name starts
     * with "OMX.google".
     */
    public static void listCodec(){
        MediaCodecList list = new MediaCodecList(MediaCodecList.REGULAR_CODECS);
        MediaCodecInfo[] infos = list.getCodecInfos();
        // The header reads "decoder list"; the per-item prefixes below read soft decode, hard
        // decode, soft encode and hard encode.
        ItalkLog.i(TAG, "解码器列表：");
        for (MediaCodecInfo info : infos) {
            if (!info.isEncoder()){
                String name = info.getName();
                if (name.startsWith("OMX.google")) {
                    ItalkLog.i(TAG, "软解->" + name);
                }
            }
        }
        for (MediaCodecInfo info : infos) {
            if (!info.isEncoder()){
                String name = info.getName();
                if (!name.startsWith("OMX.google")) {
                    ItalkLog.i(TAG, "硬解->" + name);
                }
            }

        }
        ItalkLog.i(TAG, "编码器列表：");

        for (MediaCodecInfo info : infos) {
            if (info.isEncoder()){
                String name = info.getName();
                if (name.startsWith("OMX.google")) {
                    ItalkLog.i(TAG, "软编->" + name);
                }
            }

        }
        for (MediaCodecInfo info : infos) {
            if (info.isEncoder()){
                String name = info.getName();
                if (!name.startsWith("OMX.google")) {
                    ItalkLog.i(TAG, "硬编->" + name);
                }
            }

        }
    }
}
