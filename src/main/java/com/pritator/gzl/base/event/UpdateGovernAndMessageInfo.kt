package com.pritator.gzl.base.event

/** 登录状态变化后刷新公告与资讯的已读标记 */
class UpdateGovernAndMessageInfo(val msg: String)
