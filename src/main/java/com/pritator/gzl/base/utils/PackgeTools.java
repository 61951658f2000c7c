package com.pritator.gzl.base.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import com.pritator.gzl.base.bean.MapIntentEntity;

import java.util.ArrayList;

/**
 * 导航：列出本机已安装的地图应用，由用户选一个后打开导航。
 */
public class PackgeTools {

    /** Result code with which the map list (FilterItemActivity, mode 3) returns the choice */
    private static final int MAP_SELECT_CODE = 0x102;

    private static final String[][] MAPS = {
            {"百度地图", MapPackageManager.BAIDU_MAP},
            {"高德地图", MapPackageManager.GAODE_MAP},
            {"腾讯地图", MapPackageManager.TENCENT_MAP},
    };

    /**
     * 选择地图应用并导航到 address (latitude, longitude).
     * <p>
     * The list is shown by the FilterItemActivity of the calling activity's own package (mode 3,
     * "filter_list_data"); it returns the chosen MapIntentEntity as "filter_select_string_data"
     * with result code {@link #MAP_SELECT_CODE}, and the caller then calls
     * {@link MapPackageManager#IntentMap}. Without such an activity a menu at anchor is shown.
     * With no map app installed, any app that opens a geo: address is offered instead.
     */
    public static void intentmap(final Activity activity, final String address, final String latitude,
                                 final String longitude, View anchor) {
        if (activity == null) {
            return;
        }
        final ArrayList<MapIntentEntity> maps = installedMaps(activity);
        if (maps.isEmpty()) {
            openGeo(activity, address, latitude, longitude);
            return;
        }
        Intent filter = new Intent();
        filter.setClassName(activity, activity.getClass().getPackage().getName() + ".FilterItemActivity");
        if (activity.getPackageManager().resolveActivity(filter, 0) != null) {
            filter.putExtra("filter_select", 3);
            filter.putExtra("filter_list_data", maps);
            activity.startActivityForResult(filter, MAP_SELECT_CODE);
            return;
        }
        if (anchor == null) {
            MapPackageManager.IntentMap(activity, maps.get(0).getPackageName(), longitude, latitude, address);
            return;
        }
        PopupMenu menu = new PopupMenu(activity, anchor);
        for (int i = 0; i < maps.size(); i++) {
            menu.getMenu().add(Menu.NONE, i, i, maps.get(i).getName());
        }
        menu.setOnMenuItemClickListener(item -> {
            MapPackageManager.IntentMap(activity, maps.get(item.getItemId()).getPackageName(), longitude, latitude, address);
            return true;
        });
        menu.show();
    }

    private static ArrayList<MapIntentEntity> installedMaps(Activity activity) {
        ArrayList<MapIntentEntity> list = new ArrayList<>();
        PackageManager pm = activity.getPackageManager();
        for (String[] map : MAPS) {
            if (isInstalled(pm, map[1])) {
                MapIntentEntity entity = new MapIntentEntity();
                entity.setName(map[0]);
                entity.setPackageName(map[1]);
                list.add(entity);
            }
        }
        return list;
    }

    private static boolean isInstalled(PackageManager pm, String packageName) {
        try {
            pm.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static void openGeo(Activity activity, String address, String latitude, String longitude) {
        String name = Uri.encode(address == null ? "" : address);
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude + "(" + name + ")"));
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(Intent.createChooser(intent, "选择地图"));
        } else {
            ToastUtils.INSTANCE.showGravityShortToast(activity, "请先安装地图应用");
        }
    }
}
