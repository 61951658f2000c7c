package com.pritator.gzl.base.utils;

import com.pritator.gzl.base.collector.BaseActivityCollector;

/**
 * 退出应用：关闭所有打开的页面。
 * Never calls System.exit or kills the process: the app (and a test run hosting it) goes on.
 */
public class ExitUtils {

    public static void exit() {
        BaseActivityCollector.finishAll();
    }
}
