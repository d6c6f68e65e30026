/*
 * Samples CPU load from /proc/stat on a background scheduled thread and publishes the latest
 * percentage in a volatile field. resume starts the sampling and pause stops it. Each pause shuts
 * its executor down, and the next resume makes a new one.
 */
package com.eltaria;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Samples the device's CPU load from /proc/stat every few seconds while a call runs.
 */
public class CpuMonitor {
    private static final String TAG = "CpuMonitor";
    /**
     * Each reading covers roughly this interval.
     */
    private static final int SAMPLE_INTERVAL_MS = 2000;

    private ScheduledExecutorService executor;
    private ScheduledFuture<?> sampling;
    private long lastBusy;
    private long lastTotal;
    private volatile int cpuUsageCurrent;

    public CpuMonitor(Context context) {
        // Sampling starts as soon as the monitor is built.
        resume();
    }

    /**
     * /proc/stat is readable by apps only before Android 8.
     */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
    }

    public synchronized void pause() {
        if (sampling != null) {
            sampling.cancel(false);
            sampling = null;
            // The executor is shut down on pause and rebuilt by resume, so no idle thread is left
            // between the two.
            executor.shutdown();
            executor = null;
        }
    }

    public synchronized void resume() {
        if (sampling == null) {
            executor = Executors.newSingleThreadScheduledExecutor();
            // The first sample runs at once and only sets the baseline for the next one.
            sampling = executor.scheduleAtFixedRate(this::sample, 0, SAMPLE_INTERVAL_MS, TimeUnit.MILLISECONDS);
        }
    }

    /** Percent of CPU time busy over the last sample interval. */
    public int getCpuUsageCurrent() {
        return cpuUsageCurrent;
    }

    private void sample() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/stat"))) {
            // Only the first line is read, the total for all CPUs; field 0 is the label, and the
            // rest are time counters.
            String[] fields = reader.readLine().trim().split("\\s+");
            long total = 0;
            for (int i = 1; i < fields.length; i++) {
                total += Long.parseLong(fields[i]);
            }
            // Idle and iowait, the fourth and fifth counters, both count as idle time.
            long idle = Long.parseLong(fields[4]) + (fields.length > 5 ? Long.parseLong(fields[5]) : 0);
            long busy = total - idle;
            // With busy 1000 of 4000 before and 1300 of 4600 now, the load is 100 × 300 / 600 = 50
            // percent.
            if (lastTotal > 0 && total > lastTotal) {
                cpuUsageCurrent = (int) (100 * (busy - lastBusy) / (total - lastTotal));
            }
            lastBusy = busy;
            lastTotal = total;
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "Cannot read /proc/stat: " + e);
        }
    }
}
