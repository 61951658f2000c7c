/*
 * Holds the fields of one training registration as a data class, so equals, hashCode, toString,
 * copy and the componentN functions are built from all eighteen constructor properties.
 */
package com.pritator.gzl.register.bean.param.jobfair

/**
 * Every property is a var that defaults to null, so TrainRequestParam() with no arguments is
 * valid; age is the only Int, and birthday and handleTime are kept as plain strings.
 */
data class TrainRequestParam(var certNo: String? = null,//身份证
                             var name: String? = null,//姓名
                             var age: Int? = null,//年龄
                             var gender: String? = null,//性别
                             var birthday: String? = null,//出生日期
                             var mobile: String? = null,//手机号码
                             var train: String? = null,//所学专业
                             var trainType: String? = null,//培训类型
                             var personType: String? = null,//人员类型
                             var registerNo: String? = null,//登记编号
                             var domicile: String? = null,//户籍所在地
                             var trainLevel: String? = null,//培训等级
                             var bakOrg: String? = null,//开班机构
                             var subsidy: String? = null,//补贴
                             var intent: String? = null,//就业意向
                             var manager: String? = null,//管理人员(默认)
                             var org: String? = null,//机构
                             var handleTime: String? = null)//入库时间
