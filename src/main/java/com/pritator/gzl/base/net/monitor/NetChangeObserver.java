package com.pritator.gzl.base.net.monitor;

/**
 * 网络状态变化的观察者；override the callbacks needed.
 */
public class NetChangeObserver {

    /**
     * 网络已连接
     */
    public void onNetConnected(NetUtils.NetType type) {
    }

    /**
     * 网络已断开
     */
    public void onNetDisConnect() {
    }
}
