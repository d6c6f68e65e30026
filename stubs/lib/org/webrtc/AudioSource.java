// Stand-in for WebRTC's org.webrtc.AudioSource (io.github.webrtc-sdk:android, whose native library does not
// load on this JVM): the microphone source of an audio track; it captures nothing.
package org.webrtc;

public class AudioSource {
    public void dispose() {
    }
}
