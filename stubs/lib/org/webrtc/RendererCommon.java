// Stand-in for WebRTC's org.webrtc.RendererCommon (io.github.webrtc-sdk:android, whose native library does not
// load on this JVM): a renderer's events and scaling types.
package org.webrtc;

public class RendererCommon {

    public interface RendererEvents {
        void onFirstFrameRendered();

        void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation);
    }

    public enum ScalingType {
        SCALE_ASPECT_FIT, SCALE_ASPECT_FILL
    }
}
