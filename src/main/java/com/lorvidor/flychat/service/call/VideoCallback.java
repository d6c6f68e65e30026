/*
 * Callback fired when the first video frame of a call arrives.
 */
package com.lorvidor.flychat.service.call;

public interface VideoCallback {
    void receivedFirstVideoFrame();
}
