// Stand-in for WebRTC's org.webrtc.Camera2Enumerator (io.github.webrtc-sdk:android, whose native library does not
// load on this JVM): the device's cameras as CameraManager lists them, their output formats, and a plain capturer.
package org.webrtc;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Range;
import android.util.Size;

import java.util.ArrayList;
import java.util.List;

public class Camera2Enumerator implements CameraEnumerator {
    private final CameraManager cameraManager;

    public Camera2Enumerator(Context context) {
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    /** Camera2 is used when no camera of the device is a legacy one. */
    public static boolean isSupported(Context context) {
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            for (String id : manager.getCameraIdList()) {
                Integer level = manager.getCameraCharacteristics(id).get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
                if (level == null || level == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
                    return false;
                }
            }
        } catch (CameraAccessException e) {
            return false;
        }
        return true;
    }

    @Override
    public String[] getDeviceNames() {
        try {
            return cameraManager.getCameraIdList();
        } catch (CameraAccessException e) {
            return new String[0];
        }
    }

    private CameraCharacteristics characteristics(String deviceName) {
        try {
            return cameraManager.getCameraCharacteristics(deviceName);
        } catch (CameraAccessException e) {
            return null;
        }
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        CameraCharacteristics c = characteristics(deviceName);
        Integer facing = c == null ? null : c.get(CameraCharacteristics.LENS_FACING);
        return facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT;
    }

    @Override
    public List<CameraEnumerationAndroid.CaptureFormat> getSupportedFormats(String deviceName) {
        List<CameraEnumerationAndroid.CaptureFormat> formats = new ArrayList<>();
        CameraCharacteristics c = characteristics(deviceName);
        StreamConfigurationMap map = c == null ? null : c.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        Size[] sizes = map == null ? null : map.getOutputSizes(SurfaceTexture.class);
        if (sizes == null) {
            return formats;
        }
        Range<Integer>[] ranges = c.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
        int max = 30;
        if (ranges != null) {
            for (Range<Integer> r : ranges) {
                max = Math.max(max, r.getUpper());
            }
        }
        // Every size gets the same range, from 0 to the highest AE target fps (at least 30) times
        // 1000, whereas WebRTC also caps each size by its minimum frame duration.
        for (Size size : sizes) {
            formats.add(new CameraEnumerationAndroid.CaptureFormat(size.getWidth(), size.getHeight(),
                    new CameraEnumerationAndroid.CaptureFormat.FramerateRange(0, max * 1000)));
        }
        return formats;
    }

    /**
     * The capturer takes no frames and the events handler is ignored, unlike WebRTC's
     * Camera2Capturer.
     */
    @Override
    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return new CameraCapturer(this, deviceName);
    }
}
