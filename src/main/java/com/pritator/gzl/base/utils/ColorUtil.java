package com.pritator.gzl.base.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.util.Locale;

/**
 * 颜色工具
 */
public class ColorUtil {

    /**
     * 颜色资源转 "#rrggbb"（带透明度时为 "#aarrggbb"）。null if the resource is missing.
     */
    public static String colorToString(Context context, int colorRes) {
        if (context == null) {
            return null;
        }
        try {
            int color = ContextCompat.getColor(context, colorRes);
            if ((color >>> 24) == 0xFF) {
                return String.format(Locale.US, "#%06x", color & 0xFFFFFF);
            }
            return String.format(Locale.US, "#%08x", color);
        } catch (Exception e) {
            return null;
        }
    }
}
