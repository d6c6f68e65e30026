// Stand-in for WebRTC's org.webrtc.VideoFileRenderer (io.github.webrtc-sdk:android, whose native library does
// not load on this JVM): the app keeps a field of this type and releases it; it never makes one.
package org.webrtc;

public class VideoFileRenderer implements VideoSink {
    @Override
    public void onFrame(VideoFrame frame) {
    }

    public void release() {
    }
}
