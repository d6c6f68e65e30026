// Stand-in for WebRTC's org.webrtc.RtpParameters (io.github.webrtc-sdk:android, whose native library does not
// load on this JVM): a sender's encodings with their bitrate caps.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class RtpParameters {

    public static class Encoding {
        public Integer maxBitrateBps;
    }

    public final List<Encoding> encodings = new ArrayList<>();
}
