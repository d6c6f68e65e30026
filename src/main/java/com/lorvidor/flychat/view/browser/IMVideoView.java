/*
 * Overrides VideoView's start and pause so a listener hears of each call, after the superclass has
 * acted on it.
 */
package com.lorvidor.flychat.view.browser;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/** VideoView that tells a listener when playback starts (onPlay) and pauses (onPause). */
public class IMVideoView extends VideoView {

    /**
     * Optional; with none set, start and pause only do what VideoView does.
     */
    private PlayStatusListener playStatusListener;

    public IMVideoView(Context context) {
        super(context);
    }

    public IMVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPlayStatusListener(PlayStatusListener playStatusListener) {
        this.playStatusListener = playStatusListener;
    }

    @Override
    public void start() {
        // Fires on every call, once super.start() returns, whether or not the player was already
        // prepared.
        super.start();
        if (playStatusListener != null) {
            playStatusListener.onPlay();
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (playStatusListener != null) {
            playStatusListener.onPause();
        }
    }

    public interface PlayStatusListener {
        void onPlay();

        void onPause();
    }
}
