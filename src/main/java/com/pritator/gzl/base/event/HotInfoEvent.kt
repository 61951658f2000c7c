package com.pritator.gzl.base.event

/** 热点资讯变化 */
class HotInfoEvent(val newsId: String)
