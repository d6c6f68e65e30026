/*
 * Plays short sounds from raw resources through one shared SoundPool, and plays audio from a URI
 * string through a new MediaPlayer for each call. Both entry points first call
 * FastSoundPoolUtil.isFastClick and do nothing when it returns false. Raw samples are cached by
 * resource id in loadedSounds, so the first play of a resource loads it and starts it from the
 * load-complete listener, while later plays start at once.
 */
package com.lorvidor.flychat.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.util.SparseIntArray;

import com.lorvidor.flychat.utils.fast.FastSoundPoolUtil;

import java.io.IOException;

public class SoundPoolUtils {

    /**
     * Created lazily on the first play, with at most 10 simultaneous streams.
     */
    private static SoundPool soundPool ;
    private static int soundID;
    /**
     * Maps a raw resource id to its SoundPool sample id; get returns 0 for a resource that has not
     * been loaded yet.
     */
    private static final SparseIntArray loadedSounds = new SparseIntArray();


    /**
     * @param context
     * @param rawId
     * @param loop    //播放次数，-1为无限循环，0为播放一次，1为播放两次，以此类推
     */
    public static void play(Context context, int rawId, int loop, int repeat) {
        if (!FastSoundPoolUtil.isFastClick()){
            ItalkLog.e("soundpool","fast");
            return;
        }
        ItalkLog.e("soundpool", "start：" );
        if (soundPool == null) {
            soundPool = new SoundPool.Builder().setMaxStreams(10).build();
        }
        // Each raw sample is loaded once and reused. Playback of a new sample starts only in the load-complete
        // listener, because SoundPool.play before loading finishes plays nothing.
        int loadedId = loadedSounds.get(rawId);
        if (loadedId != 0) {
            // Left and right volume 1, priority 1, and rate 1.0, which is normal speed.
            soundPool.play(loadedId, 1, 1, 1, loop, (float) 1);
            return;
        }
        soundID = soundPool.load(context, rawId, 1);
        loadedSounds.put(rawId, soundID);
        // The listener is set again for each new load and captures this call's loop value.
        soundPool.setOnLoadCompleteListener((pool, sampleId, status) -> pool.play(sampleId, 1, 1, 1, loop, (float) 1));
    }

    /**
     * Returns the length in milliseconds by preparing a MediaPlayer on the resource's
     * android.resource URI; it returns 0 if that throws IOException.
     */
    private static int getMp3Duration(Context context, int id) {
        try {

            Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + id);

            MediaPlayer mediaPlayer = new MediaPlayer();

            mediaPlayer.setDataSource(context, uri);

            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC); //设置音频流类型为音乐

            mediaPlayer.prepare();

            return mediaPlayer.getDuration();

        } catch (IOException e) {
            e.printStackTrace();
        }

        return 0;
    }

    public static void playUri(Context context, String url) throws IOException {
        if (!FastSoundPoolUtil.isFastClick()){
            return;
        }
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(context, Uri.parse(url));
            // prepare blocks until the source is ready.
            mediaPlayer.prepare();
        } catch (IOException | RuntimeException e) {
            // On failure the player is released before the exception is passed on, so a bad URI
            // does not keep a player.
            mediaPlayer.release();
            throw e;
        }
        // The player releases itself when playback ends; the caller gets no handle to stop it
        // early.
        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
        mediaPlayer.start();
    }

    /**
     * Same as the resource overload, but the string is parsed directly as the URI.
     */
    private static int getMp3Duration(Context context, String id) {
        try {

            Uri uri = Uri.parse(id);

            MediaPlayer mediaPlayer = new MediaPlayer();

            mediaPlayer.setDataSource(context, uri);

            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC); //设置音频流类型为音乐

            mediaPlayer.prepare();

            return mediaPlayer.getDuration();

        } catch (IOException e) {
            e.printStackTrace();
        }

        return 0;
    }
}
