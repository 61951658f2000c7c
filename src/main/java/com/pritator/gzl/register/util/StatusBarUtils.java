/*
 * Turns the status bar icons dark for a light background by adding a flag to the window's decor
 * view, and returns an int that tells whether it could.
 */
package com.pritator.gzl.register.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * 状态栏：浅色背景上使用深色图标
 */
public class StatusBarUtils {

    /**
     * 设置浅色状态栏（深色图标）。返回 3 表示已设置（Android 6.0 及以上），0 表示系统不支持。
     */
    public static int StatusBarLightMode(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return 0;
        }
        View decor = activity.getWindow().getDecorView();
        // OR-ing keeps every other system UI flag already set on the decor view.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return 3;
    }
}
