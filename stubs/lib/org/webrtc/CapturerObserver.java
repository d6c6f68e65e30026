// Stand-in for WebRTC's org.webrtc.CapturerObserver (io.github.webrtc-sdk:android, whose native library does
// not load on this JVM): where a capturer hands its frames; the plain capturers hand none.
package org.webrtc;

public interface CapturerObserver {
}
