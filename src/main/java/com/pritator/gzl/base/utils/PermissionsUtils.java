package com.pritator.gzl.base.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请
 */
public class PermissionsUtils {

    /** 定位权限 */
    public static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /** 相机权限；storage too where Android still grants it (9 and below) */
    public static final String[] CAMERA_PERMISSIONS = Build.VERSION.SDK_INT <= Build.VERSION_CODES.P
            ? new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE}
            : new String[]{Manifest.permission.CAMERA};

    /**
     * 是否需要运行时申请权限（Android 6.0 及以上）
     */
    public static boolean isRequestPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 申请权限：true if all are already granted; otherwise the request is made (the answer
     * arrives in onRequestPermissionsResult with requestCode) and false is returned.
     */
    public static boolean startRequestPermission(Activity activity, String[] permissions, int requestCode) {
        List<String> missing = new ArrayList<>();
        boolean locationGranted = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            } else if (isLocation(permission)) {
                locationGranted = true;
            }
        }
        // Fine or coarse location alone is enough
        if (locationGranted) {
            for (int i = missing.size() - 1; i >= 0; i--) {
                if (isLocation(missing.get(i))) {
                    missing.remove(i);
                }
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        return false;
    }

    /**
     * 权限申请结果：true if every asked permission was granted. For location, one of fine and
     * coarse is enough (Android 12 lets the user grant only the approximate one).
     */
    public static boolean requestPermissionResult(Activity activity, String[] permissions, int[] grantResults) {
        if (permissions == null || grantResults == null || grantResults.length == 0) {
            return false;
        }
        boolean locationAsked = false;
        boolean locationGranted = false;
        for (int i = 0; i < grantResults.length; i++) {
            boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            String permission = i < permissions.length ? permissions[i] : "";
            if (isLocation(permission)) {
                locationAsked = true;
                locationGranted |= granted;
            } else if (!granted) {
                return false;
            }
        }
        return !locationAsked || locationGranted;
    }

    private static boolean isLocation(String permission) {
        return Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)
                || Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission);
    }
}
