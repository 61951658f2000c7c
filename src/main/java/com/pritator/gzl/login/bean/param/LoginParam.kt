/*
 * Login request holding sfzh and password, with channelcode defaulting to "App".
 */
package com.pritator.gzl.login.bean.param

data class LoginParam(var channelcode: String = "App", var sfzh: String, var password: String)
