/*
 * Holds the applicant details for a card application as one mutable record, from identity and
 * contact data through employer, address and photo IDs to a guardian's ID type, name and number.
 * It has no logic of its own, so callers fill its fields and read them back.
 */
package com.pritator.gzl.register.bean.param

/**
 * Every parameter defaults to "", so it can be built with no arguments and filled in later. Fields
 * typed String can never hold null, while the String? ones can.
 */
data class ApplyCardSendBelow16Param(
        //证件号码
        var sfzh: String? ="",
        //姓名
        var xm: String? = "",
        //性别
        var sex: String? = "",
        //国籍
        var nationality: String = "",
        //民族
        var nation: String? = "",
        //证件类型
        var certType: String = "",
        //账户性质
        var accountProties: String? = "",
        //证件有效期
        var certValidity: String? = "",
        //出生日期
        var birthday: String? = "",
        //手机号
        var mobile: String? = "",
        //县区
        var county: String = "",
        //卡类型
        var cardType: String? = "",
        //服务银行
        var serviceBank: String = "",

        //单位编号
        var companyCode: String? = "",
        //单位名称
        var companyName: String? = "",
        //人员状态
        var personStatus: String = "",
        var mobileType: String? = "",
        //固定电话
        var phone: String = "",
        //行业
        var industry: String? = "",
        //职业
        var profession: String? = "",
        //通讯地址
        var address: String? = "",
        //户口地址
        var domicile: String? = "",
        var photoBuzId: String? = "",
        var picupId: String? = "",
        var picdownId: String? = "",
        var certIssuing_org: String? = "",
        var zipCode: String? ="",
        var guardianIdType: String = "",
        var guardianName: String = "",
        var guardianSfzh: String = ""
)
