/*
 * Request data holding sfzh and xm, with channelcode defaulting to "App".
 */
package com.pritator.gzl.login.bean.param

data class CardBasicParam(var channelcode: String = "App", var sfzh: String, var xm: String)
