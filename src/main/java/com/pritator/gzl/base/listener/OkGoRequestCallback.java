package com.pritator.gzl.base.listener;

/**
 * @Description：OkGoRequestCallBack
 */
public abstract class OkGoRequestCallback<T> {
    /**
     * 成功回调
     */
    public abstract void onSuccess(T t);

    /**
     * 错误回调（网络错误时 throwable 可能为 null）
     */
    public abstract void onError(Throwable throwable);
}
