/*
 * Data class gathering personal, certificate, work and wage fields, all held as strings; every
 * field is nullable yet defaults to an empty string.
 */
package com.pritator.gzl.register.bean.param.jobfair

/**
 * As a data class, its equals, hashCode and copy cover all twenty-one constructor properties.
 */
data class JobInfoParam(
    var userName: String? = "",
    var certNo: String? = "",
    var certType: String? = "",
    var gend: String? = "",
    var nation: String? = "",
    var birthday: String? = "",
    var mobile: String? = "",
    var accountProties: String? = "",
    var domicile: String? = "",
    var highestEducation: String? = "",
    var employmentStatus: String? = "",
    var marriage: String? = "",
    var health: String? = "",
    var workType: String? = "",
    var monthWage: String? = "",
    var yearWage: String? = "",
    var workWay: String? = "",
    var firEmployment: String? = "",
    var validBegin: String? = "",
    var validEnd: String? = "",
    var expectPlace: String? = ""
)
