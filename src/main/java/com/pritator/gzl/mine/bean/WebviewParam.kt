/*
 * Holds the query fields for a paged web-view request, filling channel, device and token defaults
 * from JinLinApp.
 */
package com.pritator.gzl.mine.bean

import com.pritator.gzl.base.JinLinApp

data class WebviewParam(var channelcode: String = "APP",
                        var deviceid: String = JinLinApp.mDeviceId,
                        var tokenid: String? = JinLinApp.mTokenId,
                        var pageno: Int = 1,
                        val pagesize: Int = 10,
                        var groupId: String,
                        var code: String)
