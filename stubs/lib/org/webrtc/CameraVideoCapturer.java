// Stand-in for WebRTC's org.webrtc.CameraVideoCapturer (io.github.webrtc-sdk:android, whose native library does
// not load on this JVM): a camera capturer that can switch to the device's next camera.
package org.webrtc;

public interface CameraVideoCapturer extends VideoCapturer {

    interface CameraEventsHandler {
    }

    interface CameraSwitchHandler {
        void onCameraSwitchDone(boolean isFrontCamera);

        void onCameraSwitchError(String errorDescription);
    }

    void switchCamera(CameraSwitchHandler switchEventsHandler);
}
