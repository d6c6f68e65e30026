/*
 * Plays a live stream through the V2TXLivePlayer SDK, drawing onto a SurfaceView and reporting to
 * a PullEvent. The player is built in the constructor. start sets the view, observer, rotation and
 * fill mode, then starts playback and records whether startPlay returned 0. The observer maps
 * connect, playing and loading to READY, PLAYING and BUFFERING. On error code -8 it restarts
 * playback through a main-looper Handler, which stop cancels. pause and resume act on audio and
 * video together.
 */
package com.belvelor.livepull;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceView;

import com.belvelor.livepull.exception.PullException;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.live2.impl.V2TXLivePlayerImpl;

public class TencentPullKit implements PullStrategy {
    private String playbackUrl;

    private V2TXLivePlayer player;
    private SurfaceView surfaceView;
    private PullEvent event;

    /**
     * True only when start's startPlay call returned 0; stop leaves the player untouched unless
     * this is set.
     */
    private boolean mIsPlaying = false;
    private V2TXLiveDef.V2TXLiveFillMode mRenderMode = V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill;
    private V2TXLiveDef.V2TXLiveRotation mRenderRotation = V2TXLiveDef.V2TXLiveRotation.V2TXLiveRotation0;
    private Context ctx;
    private static final String TAG = "TencentPullKit";
    private final Handler retryHandler = new Handler(Looper.getMainLooper());
    /**
     * One shared instance, so stop can remove a restart that onError posted.
     */
    private final Runnable retryPlay = () -> player.startPlay(playbackUrl);


    public TencentPullKit(String playbackUrl, SurfaceView surfaceView, PullEvent event, Context ctx) {
        this.playbackUrl = playbackUrl;
        this.surfaceView = surfaceView;
        this.event = event;
        this.ctx = ctx;
        // The player exists from construction, so changePlayView, pause and resume can reach it
        // even before start.
        player = new V2TXLivePlayerImpl(ctx);
    }

    @Override
    public void start() {
        player.setRenderView(surfaceView);
        player.setObserver(new PlayerObserver());
        player.setRenderRotation(mRenderRotation);
        player.setRenderFillMode(mRenderMode);
        // A return of 0 is treated as started; any other code leaves mIsPlaying false.
        mIsPlaying = player.startPlay(playbackUrl) == 0;
        Log.d("video render", "timetrack start play");
    }

    @Override
    public void stop() {
        // Removed before the mIsPlaying check, so a queued restart is dropped even when playback
        // never started.
        retryHandler.removeCallbacks(retryPlay);
        if (!mIsPlaying) {
            return;
        }
        if (player != null) {
            // Detaching the observer first means later player callbacks no longer reach the event.
            player.setObserver(null);
            player.stopPlay();
        }
        mIsPlaying = false;
    }

    @Override
    public void changePlayView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        player.setRenderView(this.surfaceView);
    }

    @Override
    public void pause() {
        player.pauseAudio();
        player.pauseVideo();
    }

    @Override
    public void resume() {
        player.resumeAudio();
        player.resumeVideo();
    }

    private class PlayerObserver extends V2TXLivePlayerObserver {

        public void onWarning(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
            Log.w(TAG, "[Player] onWarning: player-" + player + " code-" + code + " msg-" + msg + " info-" + extraInfo);
        }

        public void onError(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
            Log.e(TAG, "[Player] onError: player-" + player + " code-" + code + " msg-" + msg + " info-" + extraInfo);
            // On error code -8, wait and restart playback
            if (code == -8) {
                // The restart is posted one second later, so the callback thread is not blocked,
                // and stop removes it. Retries every second for as long as -8 keeps arriving.
                retryHandler.postDelayed(retryPlay, 1000);
            } else {
                // Code and message are kept together in the PullException passed to the caller.
                if (event != null)
                    event.pullError(new PullException(code, msg));
            }
        }

        /**
         * Connecting is reported as READY; actual playback is signalled later by onVideoPlaying.
         */
        public void onConnected(V2TXLivePlayer player, Bundle extraInfo) {
            event.onStateChanged(PlayState.READY);
        }

        public void onVideoPlaying(V2TXLivePlayer player, boolean firstPlay, Bundle extraInfo) {
            event.onStateChanged(PlayState.PLAYING);
        }

        public void onVideoLoading(V2TXLivePlayer player, Bundle extraInfo) {
            event.onStateChanged(PlayState.BUFFERING);
        }

        public void onSnapshotComplete(V2TXLivePlayer player, Bitmap bitmap) {
        }

        public void onPlayoutVolumeUpdate(V2TXLivePlayer player, int volume) {
        }

        public void onStatisticsUpdate(V2TXLivePlayer player, V2TXLiveDef.V2TXLivePlayerStatistics statistics) {
        }
    }
}
