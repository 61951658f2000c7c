/*
 * Holds the fields of one account record as a mutable data class, with channel, device and token
 * defaults that are read from JinLinApp each time an instance is built without them.
 */
package com.pritator.gzl.register.bean.param

import com.pritator.gzl.base.JinLinApp

/**
 * roleCode, status, openid and alipayId are val, so they keep their default or constructor values
 * for the object's life; questionList stays null until assigned.
 */
data class RegisterParam2(var channelcode: String = "App", var deviceid: String = JinLinApp.mDeviceId,
                          var tokenid: String? = JinLinApp.mTokenId, var accountId: String? = null,
                          var sfzh: String? = null, //身份证号
                          var accountName: String? = null,//账号
                          var userName: String? = null,
                          var accountPwd: String? = null,
                          var rePassword: String? = null,
                          var password: String? = null,
                          var reAccountPwd: String? = null, var phone: String? = null, var mobile: String? = null,
                          val roleCode: String? = "person", val status: String? = "1", val openid: String? = "", val alipayId: String? = "",
                          var email: String? = null,
                          var questionList: List<Bean1>? = null)
