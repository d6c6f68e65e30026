// Stand-in for WebRTC's org.webrtc.VideoCapturer (io.github.webrtc-sdk:android, whose native library does not
// load on this JVM): what feeds a video source.
package org.webrtc;

import android.content.Context;

public interface VideoCapturer {
    void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext, CapturerObserver capturerObserver);

    void startCapture(int width, int height, int framerate);

    void stopCapture() throws InterruptedException;

    void dispose();

    boolean isScreencast();
}
