/*
 * One instance, built when the class loads, holds a plain list of activities that callers fill
 * through addActivity and shrink through removeActivity, so the list only reflects the screens
 * whose creation and destruction were both reported.
 */
package com.renvolor.android.sunvualibs.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the screens that are alive: the base activities add themselves in onCreate and remove
 * themselves in onDestroy.
 */
public class ActivityCollector {
    private static final ActivityCollector INSTANCE = new ActivityCollector();

    private final List<Activity> mActivities = new ArrayList<>();

    /**
     * The constructor is private, so getInstance is the only way to reach the shared list.
     */
    private ActivityCollector() {
    }

    public static ActivityCollector getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        // List.remove drops the first entry equal to the activity and does nothing if it was never
        // added.
        mActivities.remove(activity);
    }
}
