// Stand-in for WebRTC's org.webrtc.SurfaceTextureHelper (io.github.webrtc-sdk:android, whose native library does
// not load on this JVM): the capture thread's texture helper; there is no GL texture here.
package org.webrtc;

public class SurfaceTextureHelper {
    private final String threadName;

    private SurfaceTextureHelper(String threadName) {
        this.threadName = threadName;
    }

    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
        return new SurfaceTextureHelper(threadName);
    }

    public void dispose() {
    }
}
