package com.pritator.gzl.base.event

/** 自动登录后回到首页 */
class MainLoginSuccessFace(val msg: String)
