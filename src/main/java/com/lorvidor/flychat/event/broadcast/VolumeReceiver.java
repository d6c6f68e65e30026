/*
 * Turns volume and ringer-mode broadcasts into callbacks on one optional VolumeChangeListener. A
 * volume broadcast for the music stream is checked against the music level, and any other volume
 * broadcast against the system stream. handleChangeListener reads the current level from
 * AudioManager and reports it only when it differs from the level cached for that stream.
 * Ringer-mode changes map silent, vibrate and normal to 0, 1 and 2. Without a listener, levels are
 * still cached but nothing is reported.
 */
package com.lorvidor.flychat.event.broadcast;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.lorvidor.flychat.utils.ItalkLog;

public class VolumeReceiver extends BroadcastReceiver {
    public static final String ACTION_VOLUME_CHANGED = "android.media.VOLUME_CHANGED_ACTION";
    public static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";

    public static final String RINGER_MODE_CHANGED_ACTION = "android.media.RINGER_MODE_CHANGED";
    /**
     * These are the last reported levels for each instance, and both start at 0, so a first
     * broadcast at level 0 reports nothing.
     */
    int musicVoice =0;
    int systenVoice =0;
    private VolumeChangeListener mVolumeChangeListener;

    public VolumeReceiver() {
    }

    public void setVolumeChangeListener(VolumeChangeListener mVolumeChangeListener) {
        this.mVolumeChangeListener = mVolumeChangeListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ItalkLog.e("VolumeReceiver", intent.getAction());
        // Holding the instance lock keeps the cache check and update in handleChangeListener from
        // interleaving across calls to onReceive on this instance.
        synchronized (this) {
            //判断系统音量变化广播消息
            if (ACTION_VOLUME_CHANGED.equals(intent.getAction())
                    && intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1) ==
                    AudioManager.STREAM_MUSIC) {
                //媒体
                handleChangeListener(context, AudioManager.STREAM_MUSIC);

            }else if (ACTION_VOLUME_CHANGED.equals(intent.getAction()) ) {
                //系统音量
                handleChangeListener(context, AudioManager.STREAM_SYSTEM);

            } else if (RINGER_MODE_CHANGED_ACTION.equals(intent.getAction())) {
                //铃声模式改变
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                // The mode is read from AudioManager, not from the intent's extras.
                int ringerMode = audioManager.getRingerMode();
                // A mode outside the three cases gives no callback.
                switch (ringerMode) {
                    //静音
                    case AudioManager.RINGER_MODE_SILENT:
                        ItalkLog.e("VolumeReceiver","静音");
                        if(mVolumeChangeListener!=null){
                            mVolumeChangeListener.onVolumeModelChanged(0);
                        }
                        break;
                    //震动
                    case AudioManager.RINGER_MODE_VIBRATE:
                        ItalkLog.e("VolumeReceiver","震动");
                        if(mVolumeChangeListener!=null){
                            mVolumeChangeListener.onVolumeModelChanged(1);
                        }
                        break;
                    //铃声
                    case AudioManager.RINGER_MODE_NORMAL:
                        ItalkLog.e("VolumeReceiver","铃声");
                        if(mVolumeChangeListener!=null){
                            mVolumeChangeListener.onVolumeModelChanged(2);
                        }
                        break;
                }
            }
        }
    }

    public void handleChangeListener(Context context, int streamType) {
        // If AudioManager is unavailable, the whole body is skipped and nothing is reported.
        int currentVolume = 0;

        AudioManager systemService = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (systemService != null) {

            currentVolume = systemService.getStreamVolume(streamType);
            if(streamType ==AudioManager.STREAM_SYSTEM) {
                // Example: with 5 cached, a broadcast at level 5 returns here. A broadcast at
                // level 6 caches 6 and reports 6.
                if(systenVoice == currentVolume){
                    return;
                }
                systenVoice = currentVolume;
                ItalkLog.e("VolumeReceiver","系统音量"+currentVolume);
            }else if (streamType ==AudioManager.STREAM_MUSIC) {
                if(musicVoice == currentVolume){
                    return;
                }
                musicVoice = currentVolume;
                ItalkLog.e("VolumeReceiver","媒体音量"+currentVolume);

            }
            // Only the level is passed, so the listener cannot tell a music change from a system
            // change.
            if (mVolumeChangeListener != null) {
                mVolumeChangeListener.onVolumeChanged(currentVolume);
            }
        }
    }

    /**
     * Returns the name of the running process whose pid matches this one, or null if
     * ActivityManager is missing or no entry matches.
     */
    private String getProcessName(Context cxt) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        if (mActivityManager == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    /**
     * onVolumeChanged receives the new level. onVolumeModelChanged receives 0 for silent, 1 for
     * vibrate and 2 for normal.
     */
    public interface VolumeChangeListener {
        void onVolumeChanged(int currentVolume);
        void onVolumeModelChanged(int shakeModel);
    }
}
