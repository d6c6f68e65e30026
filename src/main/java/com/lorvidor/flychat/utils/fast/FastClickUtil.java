package com.lorvidor.flychat.utils.fast;

/**
 * Drops repeated taps: a tap is let through only when the previous one that was let through is
 * at least half a second old.
 */
public class FastClickUtil {
    static final long MIN_INTERVAL_MS = 500L;
    private static long lastTime = Long.MIN_VALUE;

    /**
     * True when at least MIN_INTERVAL_MS have passed since the last call that returned true;
     * only then is the new time recorded.
     */
    public static synchronized boolean noFastClick() {
        long now = System.nanoTime() / 1_000_000L;
        if (lastTime != Long.MIN_VALUE && now - lastTime < MIN_INTERVAL_MS) {
            return false;
        }
        lastTime = now;
        return true;
    }
}
