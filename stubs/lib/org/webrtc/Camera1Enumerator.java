// Stand-in for WebRTC's org.webrtc.Camera1Enumerator (io.github.webrtc-sdk:android, whose native library does not
// load on this JVM): the device's cameras as android.hardware.Camera lists them (named by index), their preview
// formats, and a plain capturer.
package org.webrtc;

import android.hardware.Camera;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class Camera1Enumerator implements CameraEnumerator {
    private final boolean captureToTexture;

    public Camera1Enumerator(boolean captureToTexture) {
        this.captureToTexture = captureToTexture;
    }

    @Override
    public String[] getDeviceNames() {
        // Names are bare camera indexes, not WebRTC's descriptive names such as "Camera 0, Facing
        // front, Orientation 90".
        String[] names = new String[Camera.getNumberOfCameras()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(i);
        }
        return names;
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(Integer.parseInt(deviceName), info);
        return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    @Override
    public List<CameraEnumerationAndroid.CaptureFormat> getSupportedFormats(String deviceName) {
        List<CameraEnumerationAndroid.CaptureFormat> formats = new ArrayList<>();
        Camera camera = Camera.open(Integer.parseInt(deviceName));
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<int[]> ranges = parameters.getSupportedPreviewFpsRange();
            int[] range = ranges == null || ranges.isEmpty() ? new int[]{0, 30000} : ranges.get(ranges.size() - 1);
            for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
                formats.add(new CameraEnumerationAndroid.CaptureFormat(size.width, size.height,
                        new CameraEnumerationAndroid.CaptureFormat.FramerateRange(range[0], range[1])));
            }
        } finally {
            camera.release();
        }
        return formats;
    }

    /**
     * The capturer takes no frames and the events handler is ignored, unlike WebRTC's
     * Camera1Capturer.
     */
    @Override
    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return new CameraCapturer(this, deviceName);
    }
}
