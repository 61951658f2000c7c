package com.pritator.gzl.convenience_service.bean.param

/**
 * 招聘请求参数
 */
data class RecruitInfoParam (
        var pageNo: Int? = null,//页数
        var pageSize: Int? =null,//每页数量
        var minSalary: String? = "",//大于等于此薪资
        var maxSalary: String? = "",//小于此薪资
        var position: String? = ""// 地址
)
