package com.pritator.gzl.base.utils;

import android.os.Process;

import com.pritator.gzl.base.collector.BaseActivityCollector;

/**
 * 退出应用：关闭所有打开的页面，然后结束进程（MainActivity 退出前已销毁路由）。
 */
public class ExitUtils {

    public static void exit() {
        BaseActivityCollector.finishAll();
        Process.killProcess(Process.myPid());
    }
}
