/*
 * Builds a directions URI in the format of the named map app and launches it restricted to that
 * package; any other package name gets a plain geo: URI.
 */
package com.pritator.gzl.base.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 打开指定的地图应用，导航到目的地。
 */
public class MapPackageManager {

    /**
     * Package-private names that PackgeTools also uses to check which map apps are installed.
     */
    static final String BAIDU_MAP = "com.baidu.BaiduMap";
    static final String GAODE_MAP = "com.autonavi.minimap";
    static final String TENCENT_MAP = "com.tencent.map";

    /**
     * 用包名为 packageName 的地图应用导航到 (latitude, longitude)，终点名称 address。
     */
    public static void IntentMap(Context context, String packageName, String longitude, String latitude, String address) {
        // Note the parameter order: longitude comes before latitude, while every URI below writes
        // latitude first.
        if (context == null || packageName == null) {
            return;
        }
        // Percent-encodes the place name so that spaces, '&' or '|' in it cannot break the query.
        String name = Uri.encode(address == null ? "" : address);
        String uri;
        if (BAIDU_MAP.equals(packageName)) {
            uri = "baidumap://map/direction?destination=latlng:" + latitude + "," + longitude + "|name:" + name
                    + "&coord_type=gcj02&mode=driving&src=" + context.getPackageName();
        } else if (GAODE_MAP.equals(packageName)) {
            uri = "amapuri://route/plan/?sourceApplication=" + context.getPackageName()
                    + "&dlat=" + latitude + "&dlon=" + longitude + "&dname=" + name + "&dev=0&t=0";
        } else if (TENCENT_MAP.equals(packageName)) {
            uri = "qqmap://map/routeplan?type=drive&to=" + name + "&tocoord=" + latitude + "," + longitude
                    + "&referer=" + context.getPackageName();
        } else {
            uri = "geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude + "(" + name + ")";
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(packageName);
        // Needed because context may be a non-activity context, which can only start activities in
        // a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Raised when the package is not installed or cannot handle the URI; the user sees a
            // toast instead of a crash.
            ToastUtils.INSTANCE.showGravityShortToast(context, "未找到可用的地图应用");
        }
    }
}
