package com.pritator.gzl.base.utils;

import android.content.Context;
import android.content.res.TypedArray;

/**
 * 通用工具
 */
public class CommonTools {

    /**
     * 读取图片数组资源（array of @drawable），返回各项的资源 id；缺失项为 0。
     */
    public static int[] getArrayDrawable(Context context, int arrayRes) {
        TypedArray typedArray = context.getResources().obtainTypedArray(arrayRes);
        try {
            int[] ids = new int[typedArray.length()];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = typedArray.getResourceId(i, 0);
            }
            return ids;
        } finally {
            typedArray.recycle();
        }
    }
}
