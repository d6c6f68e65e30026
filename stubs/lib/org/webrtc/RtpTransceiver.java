// Stand-in for WebRTC's org.webrtc.RtpTransceiver (io.github.webrtc-sdk:android, whose native library does not
// load on this JVM): one media section of a connection: its local sender and its remote receiver.
package org.webrtc;

public class RtpTransceiver {
    final String kind;
    final RtpSender sender;
    private final RtpReceiver receiver;
    String mid;
    String streamId = "-";
    boolean receiving;

    RtpTransceiver(String kind, MediaStreamTrack local, MediaStreamTrack remote) {
        this.kind = kind;
        this.sender = new RtpSender(local);
        this.receiver = new RtpReceiver(remote);
    }

    public RtpReceiver getReceiver() {
        return receiver;
    }
}
