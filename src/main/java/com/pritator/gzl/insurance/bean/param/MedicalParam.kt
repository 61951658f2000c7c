/*
 * Paged request fields with a nullable group id; code defaults to empty.
 */
package com.pritator.gzl.insurance.bean.param

data class MedicalParam(
    val channelcode: String = "App",
    var pageno: Int,
    val pagesize: Int = 10,
    val groupId: String?,
    var code: String = ""
)
