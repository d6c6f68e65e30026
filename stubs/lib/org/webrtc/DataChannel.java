// Stand-in for WebRTC's org.webrtc.DataChannel (io.github.webrtc-sdk:android, whose native library does not load
// on this JVM): named in PeerConnection.Observer; the app opens no data channel.
package org.webrtc;

public class DataChannel {
}
