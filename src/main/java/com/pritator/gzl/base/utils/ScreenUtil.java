/*
 * Converts dp to pixels and reads the screen width, both from display metrics.
 */
package com.pritator.gzl.base.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸工具
 */
public class ScreenUtil {

    /**
     * dp 转 px（四舍五入）
     */
    public static int dip2px(Context context, float dpValue) {
        float density = resources(context).getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds the result: 10.3 dp at density 2.0 is 20.6, and
        // adding 0.5 gives 21.
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = resources(context).getDisplayMetrics();
        return metrics.widthPixels;
    }

    private static Resources resources(Context context) {
        // A null context falls back to the system resources instead of failing.
        return context != null ? context.getResources() : Resources.getSystem();
    }
}
