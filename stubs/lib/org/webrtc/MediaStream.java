// Stand-in for WebRTC's org.webrtc.MediaStream (io.github.webrtc-sdk:android, whose native library does not load
// on this JVM): named in PeerConnection.Observer's stream callbacks, which unified plan does not raise.
package org.webrtc;

public class MediaStream {
}
