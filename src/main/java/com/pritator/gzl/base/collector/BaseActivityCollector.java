/*
 * Process-wide static list of activities in the order they were added. addActivity ignores
 * duplicates, and getTopActivity returns the last one added, or null when the list is empty.
 */
package com.pritator.gzl.base.collector;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 已打开的页面，最后打开的在最上面。
 */
public class BaseActivityCollector {
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public static void finishAll() {
        // Iterates over a copy, so a finish path that calls removeActivity cannot break the loop.
        // The list is then cleared of anything left.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
