// Stand-in for WebRTC's org.webrtc.SdpObserver (io.github.webrtc-sdk:android, whose native library does not
// load on this JVM): the results of creating and setting a description.
package org.webrtc;

public interface SdpObserver {
    void onCreateSuccess(SessionDescription sdp);

    void onSetSuccess();

    void onCreateFailure(String error);

    void onSetFailure(String error);
}
