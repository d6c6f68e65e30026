// Stand-in for WebRTC's org.webrtc.AudioTrack (io.github.webrtc-sdk:android, whose native library does not
// load on this JVM): an audio track; no sound is captured or played.
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {
    AudioTrack(String id) {
        super(id, AUDIO_TRACK_KIND);
    }
}
