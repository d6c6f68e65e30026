/*
 * Plays one chat voice message and keeps its icon, unread dot and read state in step. onClick
 * stores the views and reloads the message row from DbHelper. It then stops whatever voice
 * ChatActivity marks as playing, found through currentPlayListeners, and either plays the local
 * file or starts or reports its download through IMDownloadManager. playVoice sets
 * ChatActivity.voiceMsgPlayMsgId and starts a MediaPlayer and the icon animation; stopPlayVoice,
 * run on completion or by a second tap, undoes both and clears the id. The activity passed in must
 * be a ChatActivity, since the playing id lives there and is reached through an unchecked cast.
 */
package com.lorvidor.flychat.listener;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;

import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.activity.ChatActivity;
import com.lorvidor.flychat.event.FlyMsgEvent;
import com.lorvidor.flychat.framework.common.IMDownloadManager;
import com.lorvidor.flychat.manager.MsgAdapterHelper;
import com.lorvidor.flychat.model.FlyDownMediaMsgModel;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.MediaMsgModel;
import com.lorvidor.flychat.utils.CallUtils;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.view.SoundWaveView;
import com.lorvidor.italk.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FlyVoicePlayClickListener  {
    private MsgTemporaryModel msgTemporaryModel;
    Activity activity;
    /**
     * A value of 1 selects the chatfrom and voice_from drawables and turns on the listened and
     * read updates; any other value selects the chatto and voice_to drawables.
     */
    private int directType;
    private int status;
    /**
     * These five values, copied from the MediaMsgModel, form the key that each method uses to
     * reload the current row from DbHelper rather than relying on the model passed in.
     */
    private long clientMsgId;
    private int isPrivate;
    private int chatType;
    private int msgType;
    private int position;
    private String actName;

    /**
     * Taken from the icon's drawable by showAnimation; stays null until playback has started once.
     */
    private AnimationDrawable voiceAnimation = null;
    /**
     * A new player is made on each playVoice call and released on completion, on failure, or by a
     * stop method.
     */
    MediaPlayer mediaPlayer = null;
    /**
     * Set true just before start() and false in stopPlayVoice; onClick reads it on this and other
     * listeners through isPlaying().
     */
    private boolean isPlaying = false;
    /**
     * These view references are handed in by onClick and are null before the first onClick.
     * stopPlayVoice and showAnimation use voiceIconView without a check, so they must run after
     * it.
     */
    ImageView iv_read_status;
    SoundWaveView soundWaveView;
    ImageView voiceIconView;

    /**
     * directType and status are read from the models once, here; msgTemporaryModel itself is kept
     * and later passed to MsgAdapterHelper.
     */
    public FlyVoicePlayClickListener(MsgTemporaryModel msgTemporaryModel, MediaMsgModel mediaMsgModel, Activity activity, String actName) {
        this.msgTemporaryModel = msgTemporaryModel;
        this.activity = activity;
        this.directType = msgTemporaryModel.getDirectType();
        this.status = msgTemporaryModel.getStatus();
        this.actName = actName;
        this.clientMsgId = mediaMsgModel.getClientMsgId();
        this.isPrivate = mediaMsgModel.getIsPrivate();
        this.chatType = mediaMsgModel.getChatType();
        this.msgType = mediaMsgModel.getMsgType();
        this.position = mediaMsgModel.getPosition();
    }

    /**
     * Shared by all instances and keyed by message id, matched against
     * ChatActivity.voiceMsgPlayMsgId; this class only reads from it and never adds entries.
     */
    public static ArrayMap<Long, FlyVoicePlayClickListener> currentPlayListeners = new ArrayMap<>();

    public boolean isPlaying() {
        return isPlaying;
    }
    /**
     * Halts sound and animation only when an animation exists and isPlaying is set. Unlike
     * stopPlayVoice, it needs no database row and leaves the icon, isPlaying, the activity's
     * playing id and the read state unchanged.
     */
    public void stopByClearMsg() {
        if (voiceAnimation != null && isPlaying) {
            voiceAnimation.stop();
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
        }
    }

    /**
     * Returns without change when the row is gone from the database. Otherwise it stops the
     * animation, restores the static playing icon, releases the player, resets the wave data and
     * isPlaying, and zeroes the activity's playing id so the next onClick sees no voice playing.
     */
    public void stopPlayVoice() {
        MediaMsgModel mediaMsgModel = DbHelper.getInstance().getMediaMsgByClientId(clientMsgId, isPrivate, chatType, msgType, position);
        if (mediaMsgModel == null) {
            return;
        }
        voiceAnimation.stop();
        if (directType == 1) {
            voiceIconView.setImageResource(R.drawable.chatfrom_voice_playing);
        } else {
            voiceIconView.setImageResource(R.drawable.chatto_voice_playing);
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        dataList = new ArrayList<>();
        isPlaying = false;
        ((ChatActivity) activity).voiceMsgPlayMsgId = 0;
        //这里进行语音已读判断
        if (directType == 1) {
            // Incoming messages only: if the row is not yet marked listened and the unread dot is
            // showing, it hides the dot, marks the model listened and posts it on the default
            // EventBus in an event_voice_listen FlyMsgEvent.
            if (!mediaMsgModel.isListen()) {
                if (iv_read_status != null && iv_read_status.getVisibility() == View.VISIBLE) {
                    iv_read_status.setVisibility(View.GONE);
                    mediaMsgModel.setListen(true);
                    FlyMsgEvent msgEvent = new FlyMsgEvent("event_voice_listen", mediaMsgModel);
                    EventBus.getDefault().post(msgEvent);
                    MsgAdapterHelper.setMessageReadStatus(msgTemporaryModel);
                }
            }
            // Checked apart from the listened test, so a message with read status 0 is marked read
            // even when its dot is already hidden.
            if (msgTemporaryModel.getReadStatus() == 0) {
                MsgAdapterHelper.setMessageReadStatus(msgTemporaryModel);
            }
        }

    }

    /**
     * Guards run in order: a missing row shows the voice_clear toast, handleVoiceCalling(activity,
     * 1) returning true aborts, and a null path or a missing file returns silently. Only after all
     * of these is the activity's playing id set.
     */
    public void playVoice(final String filePath) {
        ItalkLog.e("123qwe", "playVoice filePath:" + filePath);
        MediaMsgModel mediaMsgModel = DbHelper.getInstance().getMediaMsgByClientId(clientMsgId, isPrivate, chatType, msgType, position);
        if (mediaMsgModel == null) {
            Utils.showShortToast(activity, activity.getResources().getString(R.string.voice_clear));
            return;
        }
        if (CallUtils.handleVoiceCalling(activity, 1))
            return;
        if (filePath == null) {
            return;
        }
        if (!new File(filePath).exists()) {
            return;
        }
        ((ChatActivity) activity).voiceMsgPlayMsgId = mediaMsgModel.getMsgId();
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        ItalkLog.e("123qwe", "mediaPlayer start:");
        mediaPlayer = new MediaPlayer();
        // Normal mode with the speakerphone on and the music stream route the message through the
        // loudspeaker.
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(true);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mediaPlayer.setDataSource(filePath);
            // prepare() is synchronous, so start() below can follow directly once it returns.
            mediaPlayer.prepare();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                public void onCompletion(MediaPlayer player) {
                    // The player is released and nulled before stopPlayVoice, so stopPlayVoice
                    // skips its own release and the player is released only once.
                    mediaPlayer.release();
                    mediaPlayer = null;
                    stopPlayVoice();
                }

            });
            mediaPlayer.setOnErrorListener(null);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                }
            });
            isPlaying = true;
            mediaPlayer.start();
            ItalkLog.e("123qwe", "mediaPlayer.getDuration():" + mediaPlayer.getDuration());
            showAnimation();
            //这里进行语音已读判断
            if (directType == 1) {
                // Same listened and read update as in stopPlayVoice, done here as soon as playback
                // starts, so it also applies when playback is stopped early.
                if (!mediaMsgModel.isListen()) {
                    if (iv_read_status != null && iv_read_status.getVisibility() == View.VISIBLE) {
                        iv_read_status.setVisibility(View.GONE);
                        mediaMsgModel.setListen(true);
                        FlyMsgEvent msgEvent = new FlyMsgEvent("event_voice_listen", mediaMsgModel);
                        EventBus.getDefault().post(msgEvent);
                        MsgAdapterHelper.setMessageReadStatus(msgTemporaryModel);
                    }
                }
                if (msgTemporaryModel.getReadStatus() == 0) {
                    MsgAdapterHelper.setMessageReadStatus(msgTemporaryModel);
                }
            }

        } catch (Exception e) {
            // Failures from setDataSource, prepare or start release the player and are otherwise
            // only printed. The user gets no message.
            e.printStackTrace();
            // Releasing the player and zeroing the activity's id leave no player or playing id
            // behind for a later tap.
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            ((ChatActivity) activity).voiceMsgPlayMsgId = 0;
        }
    }

    /**
     * Swaps in the animated from or to drawable and starts it. The cast expects those resources to
     * be AnimationDrawable, and the reference is kept so stopPlayVoice and stopByClearMsg can stop
     * it.
     */
    private void showAnimation() {
        if (directType == 1) {
            voiceIconView.setImageResource(R.drawable.voice_from_icon);
        } else {
            voiceIconView.setImageResource(R.drawable.voice_to_icon);
        }
        voiceAnimation = (AnimationDrawable) voiceIconView.getDrawable();
        voiceAnimation.start();
    }

    /**
     * Entry point for a tap on a voice message; the three views are stored first so that later
     * play and stop calls can update them.
     */
    public void onClick(ImageView voiceIconView, ImageView iv_read_status, SoundWaveView soundWaveView) {
        this.iv_read_status = iv_read_status;
        this.voiceIconView = voiceIconView;
        this.soundWaveView = soundWaveView;
        MediaMsgModel mediaMsgModel = DbHelper.getInstance().getMediaMsgByClientId(clientMsgId, isPrivate, chatType, msgType, position);
        if (mediaMsgModel == null) {
            Utils.showShortToast(activity, activity.getResources().getString(R.string.voice_clear));
            return;
        }
        String downLoadTip = activity.getResources().getString(R.string.Is_download_voice_click_later);
        // While playing, a tap on the playing message only stops it. Otherwise it stops the
        // listener stored under the playing id and goes on. A message without an id yet (0) is
        // known as playing only by its own listener.
        if (isPlaying || ((ChatActivity) activity).voiceMsgPlayMsgId != 0) {
            ItalkLog.sysOut("播放语音playMsgId为：" + ((ChatActivity) activity).voiceMsgPlayMsgId);
            if (((ChatActivity) activity).voiceMsgPlayMsgId == mediaMsgModel.getMsgId()) {
                FlyVoicePlayClickListener playClickListener = FlyVoicePlayClickListener.currentPlayListeners.get(mediaMsgModel.getMsgId());
                playClickListener.stopPlayVoice();
                return;
            } else {
                FlyVoicePlayClickListener playClickListener = FlyVoicePlayClickListener.currentPlayListeners.get(((ChatActivity) activity).voiceMsgPlayMsgId);
                if (playClickListener != null && playClickListener.isPlaying()) {
                    playClickListener.stopPlayVoice();
                }
            }
        }
        // When a local path is recorded and the file exists, any download task still registered
        // under the remote path is removed and the file is played; if the file is missing, the
        // download handling below applies.
        if (!TextUtils.isEmpty(mediaMsgModel.getLocalPath())) {
            if (new File(mediaMsgModel.getLocalPath()).exists()) {
                if (IMDownloadManager.downFileTasks.containsKey(mediaMsgModel.getRawRemotePath())) {
                    IMDownloadManager.getInstance().removeByKey(mediaMsgModel.getRawRemotePath());
                }
                playVoice(mediaMsgModel.getLocalPath());
            } else {
                // If a task is registered, status download only shows the wait toast, status pause
                // restarts it through startDownload with the message id as a string, and an empty
                // or other status does nothing. If no task exists, the toast is shown and a new
                // download starts.
                if (IMDownloadManager.downFileTasks.containsKey(mediaMsgModel.getRawRemotePath())) {
                    FlyDownMediaMsgModel flyDownMediaMsgModel = IMDownloadManager.downFileTasks.get(mediaMsgModel.getRawRemotePath()).getFlyDownMediaMsgModel();
                    if (flyDownMediaMsgModel != null) {
                        String downloadStatus = flyDownMediaMsgModel.getDownloadStatus();
                        if (!TextUtils.isEmpty(downloadStatus)) {
                            if (downloadStatus.equals("download")) {
                                Utils.showShortToast(activity, downLoadTip);
                            } else if (downloadStatus.equals("pause")) {
                                IMDownloadManager.getInstance().
                                        startDownload(actName, mediaMsgModel, "" + mediaMsgModel.getMsgId(), mediaMsgModel.getRawRemotePath());
                            }
                        }
                    }
                } else {
                    Utils.showShortToast(activity, downLoadTip);
                    IMDownloadManager.getInstance().
                            startDownload(actName, mediaMsgModel, "" + mediaMsgModel.getMsgId(), mediaMsgModel.getRawRemotePath());
                }
            }
        } else {
            // Same download handling as for a missing local file, used when no local path is
            // recorded at all.
            if (IMDownloadManager.downFileTasks.containsKey(mediaMsgModel.getRawRemotePath())) {
                FlyDownMediaMsgModel flyDownMediaMsgModel = IMDownloadManager.downFileTasks.get(mediaMsgModel.getRawRemotePath()).getFlyDownMediaMsgModel();
                if (flyDownMediaMsgModel != null) {
                    String downloadStatus = flyDownMediaMsgModel.getDownloadStatus();
                    if (!TextUtils.isEmpty(downloadStatus)) {
                        if (downloadStatus.equals("download")) {
                            Utils.showShortToast(activity, downLoadTip);
                        } else if (downloadStatus.equals("pause")) {
                            IMDownloadManager.getInstance().
                                    startDownload(actName, mediaMsgModel, "" + mediaMsgModel.getMsgId(), mediaMsgModel.getRawRemotePath());
                        }
                    }
                }
            } else {
                Utils.showShortToast(activity, downLoadTip);
                IMDownloadManager.getInstance().
                        startDownload(actName, mediaMsgModel, "" + mediaMsgModel.getMsgId(), mediaMsgModel.getRawRemotePath());
            }
        }
    }

    /**
     * Replaced with a new empty list by stopPlayVoice; nothing in this class adds to it.
     */
    List<Float> dataList = new ArrayList<>();
}
