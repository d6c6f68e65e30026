package com.lorvidor.flychat.utils.fast;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A repeat inside the interval is dropped; after it the next one passes again. */
public class ThrottleTest {

    @Test
    public void repeatsInsideTheIntervalAreDropped() throws InterruptedException {
        Thread.sleep(FastSoundPoolUtil.MIN_INTERVAL_MS + 20);
        assertTrue(FastSoundPoolUtil.isFastClick());
        assertFalse(FastSoundPoolUtil.isFastClick());
        Thread.sleep(FastSoundPoolUtil.MIN_INTERVAL_MS + 20);
        assertTrue(FastSoundPoolUtil.isFastClick());
    }
}
