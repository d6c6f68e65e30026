/*
 * Plays the raw beep sound once through a MediaPlayer created in the constructor. Completion or an
 * error releases the player, nulls it and sets isComplete. After that, startRing does nothing and
 * getTimeDuration returns 0. releaseRing frees the player early without setting isComplete.
 */
package com.lorvidor.flychat.manager;

import android.content.Context;
import android.media.MediaPlayer;

import com.lorvidor.italk.R;

public class BeepManager implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    private MediaPlayer mMediaPlayer;
    /**
     * Set to true only by onCompletion or onError; it is never reset, so an instance plays at most
     * once.
     */
    private boolean isComplete = false;


    public BeepManager(Context context) {
        mMediaPlayer = MediaPlayer.create(context, R.raw.beep);
        mMediaPlayer.setLooping(false);
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnErrorListener(this);
    }

    public void startRing() {
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
    }

    public void releaseRing() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    public boolean isComplete() {
        return isComplete;
    }

    /**
     * Returns the duration in milliseconds, or 0 once the player has been released by completion,
     * error or releaseRing.
     */
    public int getTimeDuration() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.getDuration();
        }
        return 0;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        isComplete = true;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        isComplete = true;
        // Returning false reports the error as unhandled to MediaPlayer.
        return false;
    }

}
