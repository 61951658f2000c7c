/*
 * Reads the app's versionName and compares it with a recorded one. compareVersionName gets the
 * current name and orders it against the record through compare; on any difference it logs and has
 * DBFunctionUtil save the current version.
 */
package com.pritator.gzl.base.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.pritator.gzl.base.utils.log.LogUtil;

/**
 * 版本号工具
 */
public class VersionUtil {

    /**
     * 当前应用的 versionName；null if it cannot be read.
     */
    public static String getVersionName(Context context) {
        if (context == null) {
            return null;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 比较数据库中记录的版本与当前版本；版本变化（升级或回退）后记录当前版本。
     *
     * @return 1 if the app is newer than the record, -1 if older, 0 if the same
     */
    public static int compareVersionName(String recordVersion, Context context) {
        String current = getVersionName(context);
        int result = compare(current, recordVersion);
        if (result != 0) {
            LogUtil.e("VersionUtil", "version changed: " + recordVersion + " -> " + current);
            DBFunctionUtil.saveCurrentVersion();
        }
        return result;
    }

    /**
     * Compares dotted versions part by part as numbers ("1.10" > "1.9"); null sorts first.
     */
    private static int compare(String v1, String v2) {
        if (v1 == null || v2 == null) {
            // Null ranks lowest: a null current name with a record gives -1, the reverse gives 1,
            // and both null give 0.
            return v1 == null ? (v2 == null ? 0 : -1) : 1;
        }
        String[] a = v1.trim().split("\\.");
        String[] b = v2.trim().split("\\.");
        int n = Math.max(a.length, b.length);
        for (int i = 0; i < n; i++) {
            // Missing parts count as 0, so 1.2 equals 1.2.0; for 1.10 against 1.9 the second parts
            // give 10 > 9, so the result is 1.
            long x = i < a.length ? leadingNumber(a[i]) : 0;
            long y = i < b.length ? leadingNumber(b[i]) : 0;
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }

    // "3-beta" counts as 3
    private static long leadingNumber(String part) {
        int end = 0;
        // Taking at most 18 digits keeps parseLong within long range.
        while (end < part.length() && end < 18 && Character.isDigit(part.charAt(end))) {
            end++;
        }
        // A part with no leading digit, such as beta, counts as 0.
        return end == 0 ? 0 : Long.parseLong(part.substring(0, end));
    }
}
