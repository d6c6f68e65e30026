/*
 * Captures a snapshot of device model, Java and native heap use, and cached battery level, battery
 * temperature and thermal state into final fields at construction. The battery and thermal values
 * live in static volatile fields, updated by a battery broadcast receiver and a thermal status
 * listener that are each registered at most once. One shared lock guards every read and write of
 * those statics, so a single snapshot is consistent.
 */
package com.amazonaws.ivs.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Debug;
import android.os.PowerManager;

// PerfHelper class isolates usage of system functions that change in different Android versions.
class PerfHelper {

    final String device_model;

    final long memory_java;
    final long memory_native;
    final int battery_level;
    final float battery_temp;
    final float thermal_state; // 0.0f (healthy) ... 1.0f (critical)

    private static final Object lock = new Object();
    /**
     * A value of -1 means no thermal reading yet; it stays -1 below Android Q, when headroom is
     * unsupported, or until the listener first fires.
     */
    private static volatile float thermalState = -1;
    private static volatile float batteryTemp;
    private static volatile int batteryLevel;

    private static BatteryLevelReceiver batteryLevelReceiver;
    private static PowerManager.OnThermalStatusChangedListener thermalStatusChangedListener;

    PerfHelper() {
        synchronized (lock) {
            device_model = Build.MODEL;

            Runtime runtime = Runtime.getRuntime();
            // Used Java heap is the total heap reserved minus the free space inside it.
            memory_java = runtime.totalMemory() - runtime.freeMemory();

            memory_native = Debug.getNativeHeapAllocatedSize();

            battery_level = batteryLevel;
            battery_temp =  batteryTemp;
            thermal_state = thermalState;
        }
    }

    private static class BatteryLevelReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // This guard also covers the null that registerReceiver returns when no sticky battery
            // broadcast exists yet.
            if(intent == null || !Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                return;
            }

            synchronized (lock) {
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);

                // A positive scale prevents division by zero. For example, level 45 with scale 50
                // gives 90, and integer division truncates any remainder.
                if (level >= 0 && scale > 0) {
                    batteryLevel = level * 100 / scale;
                }

                int temp = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
                // A missing or non-positive temperature keeps the previous value; for example, 315
                // becomes 31.5.
                if(temp > 0) {
                    // The amount is 10 times the temperature in Celsius
                    batteryTemp = 0.1f * temp;
                }
            }
        }
    }

    private static void initBatteryReceiver(Context context) {
        synchronized (lock) {
            if (batteryLevelReceiver != null) {
                return;
            }

            batteryLevelReceiver = new BatteryLevelReceiver();
            // The application context keeps the registration from being tied to a shorter-lived
            // component.
            Context applicationContext = context.getApplicationContext();
            IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);

            Intent batteryStatus = applicationContext.registerReceiver(batteryLevelReceiver, filter);

            // The sticky intent returned by registration is processed right away, so values are
            // filled before the next battery broadcast.
            batteryLevelReceiver.onReceive(applicationContext, batteryStatus);
        }
    }

    private static void initThermalStatusReceiver(Context context) {
        synchronized (lock) {
            // THERMAL STATUS NONE (0) THERMAL_STATUS_LIGHT (1)
            // THERMAL_STATUS_MODERATE (2) THERMAL_STATUS_SEVERE (3)
            // THERMAL_STATUS_CRITICAL (4) THERMAL_STATUS_EMERGENCY (5)
            // THERMAL_STATUS_SHUTDOWN (6)

            if (thermalStatusChangedListener != null) {
                return;
            }

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                if(pm == null) {
                    return;
                }

                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // Zero forecasts the current headroom; NaN means no listener is added.
                    float headroom = pm.getThermalHeadroom(0);
                    if(Float.isNaN(headroom)) {
                        // the headroom (range [0, 1.0]) is unsupported on the current device
                        return;
                    }
                }

                // Status 0 to 6 maps onto 0 to 1; for example, severe (3) gives 0.5.
                thermalStatusChangedListener = (int status) -> {
                    synchronized (lock) {
                        // THERMAL_STATUS: status / 6.0f.
                        thermalState = status / 6f;
                    }
                };
                pm.addThermalStatusListener(thermalStatusChangedListener);
            }
        }
    }
}
