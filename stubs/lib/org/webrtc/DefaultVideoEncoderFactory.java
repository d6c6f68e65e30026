// Stand-in for WebRTC's org.webrtc.DefaultVideoEncoderFactory (io.github.webrtc-sdk:android, whose native library
// does not load on this JVM): the encoder choice handed to the factory; nothing is encoded.
package org.webrtc;

public class DefaultVideoEncoderFactory {
    public DefaultVideoEncoderFactory(EglBase.Context eglContext, boolean enableIntelVp8Encoder, boolean enableH264HighProfile) {
    }
}
