// Stand-in for WebRTC's org.webrtc.StatsObserver (io.github.webrtc-sdk:android, whose native library does not
// load on this JVM): takes the reports of PeerConnection.getStats.
package org.webrtc;

public interface StatsObserver {
    void onComplete(StatsReport[] reports);
}
