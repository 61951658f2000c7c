/*
 * Request fields; sfzh must be passed, while xm defaults to empty and also accepts null.
 */
package com.pritator.gzl.insurance.bean.param

data class MedicalBasicParam(
        var channelcode: String = "App",
        var sfzh: String,
        var xm: String? = ""
)
