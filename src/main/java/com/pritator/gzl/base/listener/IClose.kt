package com.pritator.gzl.base.listener

/** 关闭电子社保卡页面 */
interface IClose {
    fun close()
}
