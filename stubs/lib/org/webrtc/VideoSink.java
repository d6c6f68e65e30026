// Stand-in for WebRTC's org.webrtc.VideoSink (io.github.webrtc-sdk:android, whose native library does not
// load on this JVM): what takes video frames.
package org.webrtc;

public interface VideoSink {
    void onFrame(VideoFrame frame);
}
