package com.pritator.gzl.base.listener

/**
 * @Description：OkGoRequestCallBack
 */
interface OkGoRequestCallback<T> {
    /**
     * 成功回调
     */
    fun onSuccess(t: T)

    /**
     * 错误回调
     */
    fun onError(throwable: Throwable)
}
