/*
 * Selects a push kit by cloud name and gives callers its operations through a PushContext. Unlike
 * PullEngine, construction starts nothing; broadcasting begins only with startLive. Events from
 * the chosen kit reach the caller through the nested PushEvent interface.
 */
package com.belvelor.livepush;

import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;

import com.belvelor.livepush.exception.LivePushException;

public class PushEngine {
    /**
     * Callback sink handed to the kit, with separate methods for state changes, errors and
     * warnings.
     */
    public interface PushEvent {
        void liveStateChange(LiveState state);

        void livePushError(LivePushException error);

        void livePushWarning(LivePushException error);

    }

    private static final String CLOUD_AWS = "amazon";

    private static final String CLOUD_TENCENT = "tencent";


    /**
     * Set once in the constructor; every public method forwards to it.
     */
    private final PushContext pushContext;

    public PushEngine(String cloudPlatform, PushEvent event, LinearLayout previewFrame, Context ctx) throws LivePushException {
        // Only "amazon" and "tencent" match exactly; any other value, null included, throws before
        // a kit is created.
        if (CLOUD_AWS.equals(cloudPlatform)) {
            pushContext = new PushContext(new AwsPushKit(event, previewFrame, ctx));
        } else if (CLOUD_TENCENT.equals(cloudPlatform)) {
            pushContext = new PushContext(new TencentPushKit(event, previewFrame, ctx));
        } else {
          throw new LivePushException("Unknown cloud type!");
        }
    }

    public void startLive(StartLiveInfo startLiveInfo) {
        pushContext.startLive(startLiveInfo);
    }

    public void stopLive() {
        pushContext.stopLive();
    }

    public void setVideoEnable(boolean isEnable) {
        pushContext.setVideoEnable(isEnable);
    }

    public void setMicrophoneEnable(boolean isEnable) {
        pushContext.setMicrophoneEnable(isEnable);
    }

    public void switchCamera() {
        pushContext.switchCamera();
    }

    public void changeLayout(LinearLayout previewFrame) {
        pushContext.changeLayout(previewFrame);
    }

    public void pause(int nLevel) {
        Log.e("TencentPushKit", "pause: pause ->");
        pushContext.pause(nLevel);
    }

    public void resume() {
        Log.e("TencentPushKit", "pause: resume ->");
        pushContext.resume();
    }
}
