// Stand-in for WebRTC's org.webrtc.DefaultVideoDecoderFactory (io.github.webrtc-sdk:android, whose native library
// does not load on this JVM): the decoder choice handed to the factory; nothing is decoded.
package org.webrtc;

public class DefaultVideoDecoderFactory {
    public DefaultVideoDecoderFactory(EglBase.Context eglContext) {
    }
}
