// Stand-in for WebRTC's org.webrtc.CameraVideoCapturer (io.github.webrtc-sdk:android, whose native library does
// not load on this JVM): a camera capturer that can switch to the device's next camera.
package org.webrtc;

public interface CameraVideoCapturer extends VideoCapturer {

    interface CameraEventsHandler {
    }

    /** Told of a switch's outcome (the app passes none). */
    interface CameraSwitchHandler {
    }

    void switchCamera(CameraSwitchHandler switchEventsHandler);
}
