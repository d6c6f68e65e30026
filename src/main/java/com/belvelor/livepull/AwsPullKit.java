/*
 * Plays a live stream from a playback URL through the IVS Player, drawing onto a SurfaceView and
 * reporting to a PullEvent. start builds the player, attaches the listener and surface, then loads
 * the URL. The listener starts playback on READY and forwards each of the five handled player
 * states as the PlayState of the same name. A 404 error schedules a reload of the same URL on a
 * main-looper Handler, and stop cancels that reload before releasing the player. start must run
 * before stop or changePlayView, because both use the player that start creates.
 */
package com.belvelor.livepull;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceView;

import com.amazonaws.ivs.player.Cue;
import com.amazonaws.ivs.player.Player;
import com.amazonaws.ivs.player.PlayerException;
import com.amazonaws.ivs.player.Quality;

public class AwsPullKit implements PullStrategy {
    /**
     * Created in setupPlayer, so it stays null until start runs.
     */
    private Player player;
    private SurfaceView surfaceView;
    private PullEvent event;
    private Context ctx;
    private String playbackUrl;
    private static final String TAG = "AwsPullKit";
    /**
     * Runs the delayed retry on the main thread, and holds it until it fires or stop removes it.
     */
    private final Handler retryHandler = new Handler(Looper.getMainLooper());
    /**
     * One shared instance, so stop can remove exactly what onError posted; it reads the field when
     * it runs, so every retry reloads the constructor's URL.
     */
    private final Runnable retryLoad = () -> load(playbackUrl);

    public AwsPullKit(String playbackUrl, SurfaceView surfaceView, PullEvent event, Context ctx) {
        this.playbackUrl = playbackUrl;
        this.surfaceView = surfaceView;
        this.event = event;
        this.ctx = ctx;
    }

    @Override
    public void start() {
        // Setup comes first because load calls the player that it creates.
        setupPlayer();
        load( this.playbackUrl);
    }

    private void setupPlayer() {
        player = Player.Factory.create(ctx);
        player.addListener(listener);
        player.setSurface(surfaceView.getHolder().getSurface());
    }

    @Override
    public void stop() {
        surfaceView = null;
        // The pending reload is removed before release so that a delayed load cannot reach a
        // released player.
        retryHandler.removeCallbacks(retryLoad);
        player.setSurface(null);
        player.removeListener(listener);
        player.release();
    }

    @Override
    public void changePlayView(SurfaceView view) {
        Log.d(TAG, "Change PlayView, Surface:" + view.getHolder().getSurface() + "Thread："+  Thread.currentThread());
        surfaceView = view;
        // Only the render target changes; the stream is not reloaded.
        player.setSurface(surfaceView.getHolder().getSurface());
    }

    private void load(String playbackUrl) {
        player.load(Uri.parse(playbackUrl));
    }

    private Player.Listener listener = new Player.Listener() {
        @Override
        public void onStateChanged(Player.State state) {


            switch (state) {
                case IDLE:
                    event.onStateChanged(PlayState.IDLE);
                    break;
                case ENDED:
                    event.onStateChanged(PlayState.ENDED);
                    break;
                case READY:
                    // Playback starts here once the player is READY; no caller issues play.
                    player.play();
                    event.onStateChanged(PlayState.READY);
                    break;
                case PLAYING:
                    event.onStateChanged(PlayState.PLAYING);
                    // Video is being played
                    break;
                case BUFFERING:
                    event.onStateChanged(PlayState.BUFFERING);
                    // Will occur after ready, if buffer ran out and it's waiting for more
                    break;

            }
        }

        @Override
        public void onError(PlayerException exception) {
            // Stream not found yet: wait and retry loading
            if (exception.getCode() == 404) {
                // The reload is posted one second later, so the callback thread is not blocked.
                // While the stream keeps answering 404, loading repeats every second with no limit.
                retryHandler.postDelayed(retryLoad, 1000);
            } else {
                // Any code other than 404 goes to the caller unchanged, and only when an event
                // sink was given.
                if (event != null)
                    event.pullError(exception);
            }
        }

        @Override
        public void onRebuffering() {
            // Video has rebuffered
        }

        @Override
        public void onSeekCompleted(long time) {
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            // Video dimensions have changed
        }

        @Override
        public void onQualityChanged(Quality quality) {
            // Video quality has changed
        }

        @Override
        public void onDurationChanged(long duration) {
            // Video duration has changed
        }

        @Override
        public void onCue(Cue cue) {
            // There is a timed metadata hit
        }
    };
}
