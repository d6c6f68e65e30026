package com.lorvidor.flychat.utils.fast;

/**
 * Keeps sound effects from piling up: a sound is let through at most every 300 ms.
 */
public class FastSoundPoolUtil {
    static final long MIN_INTERVAL_MS = 300L;
    private static long lastTime = Long.MIN_VALUE;

    /**
     * True when at least MIN_INTERVAL_MS have passed since the last call that returned true;
     * only then is the new time recorded.
     */
    public static synchronized boolean isFastClick() {
        long now = System.nanoTime() / 1_000_000L;
        if (lastTime != Long.MIN_VALUE && now - lastTime < MIN_INTERVAL_MS) {
            return false;
        }
        lastTime = now;
        return true;
    }
}
