// Stand-in for WebRTC's org.webrtc.CameraEnumerator (io.github.webrtc-sdk:android, whose native library does not
// load on this JVM): the device's cameras, which way they face, their formats, and a capturer for one.
package org.webrtc;

import java.util.List;

public interface CameraEnumerator {
    String[] getDeviceNames();

    boolean isFrontFacing(String deviceName);

    List<CameraEnumerationAndroid.CaptureFormat> getSupportedFormats(String deviceName);

    CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler);
}
