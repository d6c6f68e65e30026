// Stand-in for WebRTC's org.webrtc.CameraEnumerationAndroid (io.github.webrtc-sdk:android, whose native library
// does not load on this JVM): a camera's capture format.
package org.webrtc;

public class CameraEnumerationAndroid {

    public static class CaptureFormat {
        public static class FramerateRange {
            public final int min;
            public final int max;

            public FramerateRange(int min, int max) {
                this.min = min;
                this.max = max;
            }

            @Override
            public String toString() {
                return "[" + (min / 1000f) + ":" + (max / 1000f) + "]";
            }
        }

        public final int width;
        public final int height;
        public final FramerateRange framerate;

        public CaptureFormat(int width, int height, FramerateRange framerate) {
            this.width = width;
            this.height = height;
            this.framerate = framerate;
        }
    }
}
