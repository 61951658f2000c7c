package com.pritator.gzl.insurance.ui.pension.injure.collector;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 社保业务页面的登记
 */
public class ActivityCollector {

    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }
}
