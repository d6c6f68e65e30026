/*
 * Forwards WebRTC video frames to a target sink that can be swapped at runtime. Frames that arrive
 * with no target set are logged and dropped. `onFrame` and `setTarget` share one lock, so a target
 * swap waits for any frame currently being forwarded.
 */
package com.lorvidor.flychat.service.call;

import com.lorvidor.flychat.utils.ItalkLog;

import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

public class ProxyVideoSink implements VideoSink {
  private VideoSink target;

  @Override
  synchronized public void onFrame(VideoFrame frame) {
    if (target == null) {
      ItalkLog.d("LOCALVIDEOTRACK","frame== null");
      return;
    }

    target.onFrame(frame);
  }

  synchronized public void setTarget(VideoSink target) {
    this.target = target;
  }

  public VideoSink getTarget() {
    return target;
  }
}
