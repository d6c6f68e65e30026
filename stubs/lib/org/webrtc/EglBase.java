// Stand-in for WebRTC's org.webrtc.EglBase (io.github.webrtc-sdk:android, whose native library does not load
// on this JVM): the shared GL context the renderers and codecs are given; there is no GL here, only the handle.
package org.webrtc;

public class EglBase {

    public static class Context {
    }

    private final Context context = new Context();

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return context;
    }

    /** Gives the context back; there is nothing to free here. */
    public void release() {
    }
}
