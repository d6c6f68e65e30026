// Stand-in for WebRTC's org.webrtc.VideoFrame (io.github.webrtc-sdk:android, whose native library does not
// load on this JVM): a video frame; the stand-ins make none.
package org.webrtc;

public class VideoFrame {
}
