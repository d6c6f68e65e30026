package com.lorvidor.flychat.camera.listener;

/**
 * A tap on one of the camera's buttons.
 */
public interface ClickListener {
    void onClick();
}
