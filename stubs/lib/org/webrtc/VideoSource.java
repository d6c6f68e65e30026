// Stand-in for WebRTC's org.webrtc.VideoSource (io.github.webrtc-sdk:android, whose native library does not
// load on this JVM): the source a capturer feeds and the output format asked of it; no frames pass.
package org.webrtc;

public class VideoSource {
    private final CapturerObserver observer = new CapturerObserver() {
    };
    private int width;
    private int height;
    private int fps;

    public CapturerObserver getCapturerObserver() {
        return observer;
    }

    public void adaptOutputFormat(int width, int height, int fps) {
        this.width = width;
        this.height = height;
        this.fps = fps;
    }

    public void dispose() {
    }
}
