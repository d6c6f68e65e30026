// Stand-in for WebRTC's org.webrtc.RtpReceiver (io.github.webrtc-sdk:android, whose native library does not load
// on this JVM): receives one remote track.
package org.webrtc;

public class RtpReceiver {
    private final MediaStreamTrack track;

    RtpReceiver(MediaStreamTrack track) {
        this.track = track;
    }

    public MediaStreamTrack track() {
        return track;
    }
}
