package com.pritator.gzl.base.listener

/** 一段业务操作（在主线程执行、对话框确认后执行等） */
interface IEvents {
    fun biz()
}
