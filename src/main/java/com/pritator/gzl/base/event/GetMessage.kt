package com.pritator.gzl.base.event

/** 未读消息数变化 */
class GetMessage(val size: Int)
