// Stand-in for the AWS IVS player SDK's Player (com.amazonaws:ivs-player, whose native library does not load on
// this JVM). It loads the playback URL over HTTP(S) and reports the states as the player does, on the main thread:
// READY once the playlist answers, PLAYING after play, ENDED when the playlist is gone or ends (#EXT-X-ENDLIST),
// and an error with the HTTP status when it cannot load. It decodes and draws no frames.
package com.amazonaws.ivs.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Player {

    public enum State { IDLE, READY, BUFFERING, PLAYING, ENDED }

    public abstract static class Listener {
        public abstract void onStateChanged(State state);

        public abstract void onError(PlayerException exception);

        public abstract void onRebuffering();

        public abstract void onSeekCompleted(long time);

        public abstract void onVideoSizeChanged(int width, int height);

        public abstract void onQualityChanged(Quality quality);

        public abstract void onDurationChanged(long duration);

        public abstract void onCue(Cue cue);
    }

    public static class Factory {
        public static Player create(Context context) {
            return new Player();
        }
    }

    /** How often a playing stream's playlist is read again. */
    private static final long POLL_MS = 2_000;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private volatile Uri uri;
    private volatile State state = State.IDLE;
    private volatile boolean released;
    private Surface surface;

    private Player() {
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public void load(Uri uri) {
        this.uri = uri;
        Thread loader = new Thread(() -> {
            try {
                fetch(uri);
                report(State.READY);
            } catch (PlayerException e) {
                main.post(() -> {
                    for (Listener l : listeners) {
                        l.onError(e);
                    }
                });
            }
        }, "ivs-player-load");
        loader.setDaemon(true);
        loader.start();
    }

    /** Plays the loaded stream; while it plays, its playlist is read again until it is gone or ends. */
    public void play() {
        if (state != State.READY || released) {
            return;
        }
        report(State.PLAYING);
        Uri playing = uri;
        Thread poll = new Thread(() -> {
            while (!released && playing == uri) {
                try {
                    Thread.sleep(POLL_MS);
                    if (released || playing != uri) {
                        return;
                    }
                    if (fetch(playing).contains("#EXT-X-ENDLIST")) {
                        break;
                    }
                } catch (PlayerException | InterruptedException e) {
                    break;
                }
            }
            if (!released && playing == uri) {
                report(State.ENDED);
            }
        }, "ivs-player-poll");
        poll.setDaemon(true);
        poll.start();
    }

    public void release() {
        released = true;
        listeners.clear();
    }

    private void report(State newState) {
        state = newState;
        main.post(() -> {
            for (Listener l : listeners) {
                l.onStateChanged(newState);
            }
        });
    }

    private static String fetch(Uri uri) throws PlayerException {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(uri.toString()).openConnection();
            int status = c.getResponseCode();
            if (status != 200) {
                throw new PlayerException("Playlist not loaded: HTTP " + status, status);
            }
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new PlayerException("Playlist not loaded: " + e.getMessage(), -1);
        }
    }
}
