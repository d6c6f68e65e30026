package com.lorvidor.flychat.base;

import android.app.Activity;
import android.content.Context;

import com.lorvidor.flychat.activity.ImageVideoBrowserActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The stack of live activities, kept by App's lifecycle callbacks: addActivity on create,
 * removeActivity on destroy, setCurrentActivity on resume. Activities are matched by their simple
 * class name. The call screen and the image browser are held in weak references so that a
 * forgotten reset does not keep them alive.
 */
public class MyActivityManager {
    private static MyActivityManager instance;

    private final List<Activity> activities = new ArrayList<>();
    private WeakReference<Activity> currentActivity;
    private WeakReference<Activity> audioActivity;
    private WeakReference<Activity> callActivity;
    private WeakReference<ImageVideoBrowserActivity> browserActivityWeakRef;

    private MyActivityManager() {
    }

    public static synchronized MyActivityManager getInstance() {
        if (instance == null) {
            instance = new MyActivityManager();
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
        if (getCurrentActivity() == activity) {
            currentActivity = null;
        }
    }

    /**
     * A copy of the stack, oldest first, so callers may finish activities while iterating.
     */
    public synchronized List<Activity> getActivities() {
        return new ArrayList<>(activities);
    }

    public Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity == null ? null : new WeakReference<>(activity);
    }

    /**
     * Context for resources: the current activity (it carries the chosen language), else the
     * application.
     */
    public Context getResContext() {
        Activity activity = getCurrentActivity();
        return activity != null ? activity : App.getInstance();
    }

    public Activity getAudioActivity() {
        return audioActivity == null ? null : audioActivity.get();
    }

    public void setAudioActivity(Activity activity) {
        audioActivity = activity == null ? null : new WeakReference<>(activity);
    }

    public void setCallActivity(Activity activity) {
        callActivity = activity == null ? null : new WeakReference<>(activity);
    }

    public ImageVideoBrowserActivity getBrowserActivity() {
        return browserActivityWeakRef == null ? null : browserActivityWeakRef.get();
    }

    public void setBrowserActivityWeakRef(ImageVideoBrowserActivity activity) {
        browserActivityWeakRef = activity == null ? null : new WeakReference<>(activity);
    }

    /**
     * True when an unfinished activity with this simple class name is on the stack.
     */
    public synchronized boolean isActivityExist(String name) {
        for (Activity activity : activities) {
            if (activity.getClass().getSimpleName().equals(name) && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The newest open chat screen, or null. The argument is the asking screen and is not needed.
     */
    public synchronized Activity getChatActivity(Activity from) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity.getClass().getSimpleName().equals("ChatActivity")) {
                return activity;
            }
        }
        return null;
    }

    /**
     * The activity just below the given one on the stack, or null when it is the lowest or absent.
     */
    public synchronized Activity upActivity(Activity activity) {
        int index = activities.indexOf(activity);
        return index > 0 ? activities.get(index - 1) : null;
    }

    /**
     * Finishes every activity except the main screen.
     */
    public void clearActExceptMain() {
        for (Activity activity : getActivities()) {
            if (!activity.getClass().getSimpleName().equals("FlyMainActivity")) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every activity except the current one.
     */
    public void clearOtherActivity() {
        Activity current = getCurrentActivity();
        for (Activity activity : getActivities()) {
            if (activity != current) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every member-picker screen (SearchGroupMemberActivity) opened for an @ mention.
     */
    public void clearAllAltGroupMemberActivity() {
        finishAll("SearchGroupMemberActivity");
    }

    public void clearAllMixedMessageDetailsActivity() {
        finishAll("MixedMessageDetailsActivity");
    }

    private void finishAll(String simpleName) {
        for (Activity activity : getActivities()) {
            if (activity.getClass().getSimpleName().equals(simpleName)) {
                activity.finish();
            }
        }
    }
}
