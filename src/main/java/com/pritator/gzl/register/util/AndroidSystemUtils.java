/*
 * Detects Flyme by looking for flyme, in any letter case, in the build's display string; a null
 * string counts as no.
 */
package com.pritator.gzl.register.util;

import android.os.Build;

/**
 * 系统类型判断
 */
public class AndroidSystemUtils {

    /** 是否为魅族 Flyme 系统 */
    public static boolean isMeizuFlymeOS() {
        String display = Build.DISPLAY;
        return display != null && display.toLowerCase().contains("flyme");
    }
}
