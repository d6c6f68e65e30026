package com.lorvidor.flychat.utils;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * A short (100 ms) vibration as feedback, for example when a QR code was read.
 */
public class VibratorUtils {
    private static final long DURATION_MS = 100L;

    public static void setVibrator(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(VibrationEffect.createOneShot(DURATION_MS, VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }
}
