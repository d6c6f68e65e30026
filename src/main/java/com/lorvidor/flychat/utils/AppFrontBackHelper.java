/*
 * Turns per-activity lifecycle callbacks into app-wide events by counting activities. createdCount
 * covers activities between created and destroyed, and startedCount those between started and
 * stopped. The listener hears each count's change from 0 to 1 and from 1 to 0, while resume and
 * pause are passed on for every activity. The counts hold only activities created after register
 * runs.
 */
package com.lorvidor.flychat.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Turns activity lifecycle callbacks into app-level events: onFront when the first activity
 * becomes visible, onBack when the last one stops being visible, onCreate when the first activity
 * is created, onDestory when the last one is destroyed, and onResume/onPause for every activity.
 */
public class AppFrontBackHelper {

    public interface OnAppStatusListener {
        void onFront();

        void onBack();

        void onCreate();

        void onDestory();

        void onResume();

        void onPause();
    }

    private int startedCount;
    private int createdCount;

    public void register(Application application, final OnAppStatusListener listener) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                // The post-increment compares the old value, so only the first activity fires
                // onCreate: 0 becoming 1 fires, 1 becoming 2 does not.
                if (createdCount++ == 0) {
                    listener.onCreate();
                }
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                if (startedCount++ == 0) {
                    listener.onFront();
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                listener.onResume();
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                listener.onPause();
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                // The guard keeps the count from dropping below zero when a stop has no counted
                // start. onBack fires only when the last started activity stops, as 1 falls to 0.
                if (startedCount > 0 && --startedCount == 0) {
                    listener.onBack();
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                if (createdCount > 0 && --createdCount == 0) {
                    listener.onDestory();
                }
            }
        });
    }
}
