/*
 * Shows a short toast by handing the context and message to the base layer's ToastUtils gravity
 * toast.
 */
package com.pritator.gzl.register.util;

import android.content.Context;

import com.pritator.gzl.base.utils.ToastUtils;

/**
 * 短时 Toast（与基础层 ToastUtils 同一个显示方式）
 */
public class ToastUtil2 {

    public static void showToast(Context context, String msg) {
        ToastUtils.INSTANCE.showGravityShortToast(context, msg);
    }
}
