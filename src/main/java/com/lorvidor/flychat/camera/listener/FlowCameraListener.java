package com.lorvidor.flychat.camera.listener;

import java.io.File;

/**
 * What the camera view reports: a confirmed photo, a confirmed video (duration in milliseconds)
 * or an error of the camera.
 */
public interface FlowCameraListener {
    void captureSuccess(File file);

    void recordSuccess(File file, int duration);

    void onError(int videoCaptureError, String message, Throwable cause);
}
