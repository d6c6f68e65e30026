/*
 * Callback for each raw PCM chunk, invoked on the recorder's writer thread.
 */
package com.lorvidor.flychat.framework.common.voice;

public interface RecordStreamListener {
    void recordOfByte(byte[] byteBuffer, int offset, int length);
}
