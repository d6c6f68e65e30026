package com.lorvidor.flychat.utils;

import java.nio.ByteBuffer;

/**
 * Repacks recorded PCM samples: 16-bit samples to little-endian bytes and bytes to a buffer the
 * encoder reads from position 0.
 */
public class BytesTransUtil {
    private static BytesTransUtil instance;

    private BytesTransUtil() {
    }

    public static synchronized BytesTransUtil getInstance() {
        if (instance == null) {
            instance = new BytesTransUtil();
        }
        return instance;
    }

    /**
     * Each sample becomes two bytes, low byte first.
     */
    public byte[] shorts2Bytes(short[] samples) {
        byte[] bytes = new byte[samples.length * 2];
        for (int i = 0; i < samples.length; i++) {
            bytes[2 * i] = (byte) (samples[i] & 0xff);
            bytes[2 * i + 1] = (byte) ((samples[i] >> 8) & 0xff);
        }
        return bytes;
    }

    public ByteBuffer byte2Byffer(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length);
        buffer.put(bytes);
        buffer.flip();
        return buffer;
    }
}
