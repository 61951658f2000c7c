package com.pritator.gzl.base.event

/** 登录（false）或退出登录（true） */
class SignOutEvent(val isSignOut: Boolean)
