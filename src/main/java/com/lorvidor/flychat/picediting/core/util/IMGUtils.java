package com.lorvidor.flychat.picediting.core.util;

/**
 * Helpers of the picture editor.
 */
public class IMGUtils {

    /**
     * The power of two at least rawSampleSize, since the decoder only divides by powers of two.
     */
    public static int inSampleSize(int rawSampleSize) {
        int size = 1;
        while (size < rawSampleSize) {
            size <<= 1;
        }
        return size;
    }
}
