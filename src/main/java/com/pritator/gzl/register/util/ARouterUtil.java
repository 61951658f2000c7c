/*
 * Navigates to the route path through ARouter's green channel, which skips the registered
 * interceptors.
 */
package com.pritator.gzl.register.util;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 路由跳转（不经过拦截器）
 */
public class ARouterUtil {

    public static void greenChannel(String path) {
        ARouter.getInstance().build(path).greenChannel().navigation();
    }
}
