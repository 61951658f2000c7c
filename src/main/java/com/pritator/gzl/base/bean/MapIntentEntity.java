package com.pritator.gzl.base.bean;

import java.io.Serializable;

/**
 * 地图应用选项：列表中显示 name，选中后按 packageName 打开对应的地图应用。
 * Passed between activities as a Serializable extra ("filter_list_data",
 * "filter_select_string_data").
 */
public class MapIntentEntity implements Serializable {

    private String name;//地图应用名称
    private String packageName;//地图应用包名

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
