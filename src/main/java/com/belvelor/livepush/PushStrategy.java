/*
 * Operations each push kit implements; pause and resume are optional and default to doing nothing,
 * and pause takes a level argument.
 */
package com.belvelor.livepush;

import android.widget.LinearLayout;

public interface PushStrategy {
    void startLive(StartLiveInfo startLiveInfo);
    void stopLive();
    void setVideoEnable(boolean isEnable);
    void setMicrophoneEnable(boolean isEnable);
    void switchCamera();
    void changeLayout(LinearLayout previewFrame);

    default void pause(int nLevel) {

    }
    default void resume() {

    }
}
