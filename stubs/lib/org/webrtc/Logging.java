// Stand-in for WebRTC's org.webrtc.Logging (io.github.webrtc-sdk:android, whose native library does not load
// on this JVM): debug lines go to android.util.Log.
package org.webrtc;

import android.util.Log;

public class Logging {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
