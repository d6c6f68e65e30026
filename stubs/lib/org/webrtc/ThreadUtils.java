// Stand-in for WebRTC's org.webrtc.ThreadUtils (io.github.webrtc-sdk:android, whose native library does not
// load on this JVM): the checker that binds a use to one thread (the app only detaches it).
package org.webrtc;

public class ThreadUtils {

    public static class ThreadChecker {
        private Thread thread = Thread.currentThread();

        public void detachThread() {
            thread = null;
        }
    }
}
