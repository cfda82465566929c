/*
 * Tracks live activities in one shared list, so that all of them can be closed at once.
 */
package com.calverio.lib.core;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The BaseActivity instances alive, in the order they were created.
 */
public class ActivityStack {

    private static ActivityStack instance;

    private final List<Activity> activities = new ArrayList<>();

    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        // remove(Object) drops the first equal entry; removing an activity that is not held does
        // nothing.
        activities.remove(activity);
    }

    /**
     * Finishes every activity held; each removes itself in its onDestroy.
     */
    public static void finishAll() {
        // Loops over a copy, so removals from the list during the loop cannot disturb the
        // iteration.
        for (Activity activity : new ArrayList<>(getInstance().activities)) {
            activity.finish();
        }
    }
}
