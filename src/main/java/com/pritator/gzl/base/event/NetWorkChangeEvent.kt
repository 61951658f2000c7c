package com.pritator.gzl.base.event

/** 网络已连接（1） */
class NetWorkChangeEvent(val type: Int)
