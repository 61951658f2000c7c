package com.pritator.gzl.register.bean.param

/**
 * 用户社会保障卡申领时资料提交
 */
data class ApplyCardSendParam(
        var sfzh: String? = "",//身份证号码
        var xm: String? = "",//姓名
        var sex: String? = "",//性别
        var nationality: String = "",//国籍
        var nation: String? = "",//民族
        var certType: String = "",//证件类型
        var accountProties: String? = "",//户口性质
        var certValidity: String? = "",//证件结束
        var birthday: String? = "",//出生日期
        var mobile: String? = "",//联系电话
        var county: String = "",//户口所在地-区
        var cardType: String? = "",//需要卡的类型
        var serviceBank: String = "",//签发银行
        var companyCode: String? = "",//单位代码
        var companyName: String? = "",//单位名称
        var personStatus: String = "",//人员代码
        var mobileType: String? = "",//人员类别
        var phone: String = "",//办公电话
        var industry: String? = "",//所在行业
        var profession: String? = "",//工种代码
        var address: String? = "",
        var domicile: String? = "",
        var photoBuzId: String? = "",
        var picupId: String? = "",
        var picdownId: String? = "",
        var certIssuing_org: String? = "",
        var zipCode: String? = ""
)
