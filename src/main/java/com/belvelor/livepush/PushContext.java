/*
 * Forwards every PushStrategy call unchanged to the strategy chosen by PushEngine, so the engine
 * holds one type for either cloud. pause and resume also log at error level before delegating.
 * Strategies without their own pause or resume get the interface's empty defaults.
 */
package com.belvelor.livepush;

import android.util.Log;
import android.widget.LinearLayout;

public class PushContext implements PushStrategy {

    private final PushStrategy pushStrategy;

    public PushContext(PushStrategy pushStrategy) {
        this.pushStrategy = pushStrategy;
    }


    @Override
    public void startLive(StartLiveInfo startLiveInfo) {
        pushStrategy.startLive(startLiveInfo);
    }

    @Override
    public void stopLive() {
        pushStrategy.stopLive();
    }

    @Override
    public void setVideoEnable(boolean isEnable) {
        pushStrategy.setVideoEnable(isEnable);
    }

    @Override
    public void setMicrophoneEnable(boolean isEnable) {
        pushStrategy.setMicrophoneEnable(isEnable);
    }

    @Override
    public void switchCamera() {
        pushStrategy.switchCamera();
    }

    @Override
    public void changeLayout(LinearLayout previewFrame) {
        pushStrategy.changeLayout(previewFrame);
    }

    @Override
    public void pause(int nLevel) {
        Log.e("TencentPushKit2", "pause: pause ->");
        // nLevel is passed through as is; its meaning belongs to the strategy.
        pushStrategy.pause(nLevel);
    }

    @Override
    public void resume() {
        Log.e("TencentPushKit2", "pause: resume ->");
        pushStrategy.resume();
    }
}
