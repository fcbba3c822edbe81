package com.gavin.fazhi.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the activities that BaseActivity has created, newest last. Only weak references are held
 * and finished activities are dropped, so a closed screen is never kept alive here.
 */
public class ActivityCollector {

    private static final ActivityCollector instance = new ActivityCollector();

    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    private ActivityCollector() {
    }

    public static ActivityCollector getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        removeFinished();
        activities.add(new WeakReference<>(activity));
    }

    /**
     * The newest activity that is still alive, that is the screen on top; null when there is
     * none.
     */
    public Activity currentActivity() {
        removeFinished();
        if (activities.isEmpty()) {
            return null;
        }
        return activities.get(activities.size() - 1).get();
    }

    private void removeFinished() {
        Iterator<WeakReference<Activity>> iterator = activities.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next().get();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                iterator.remove();
            }
        }
    }
}
