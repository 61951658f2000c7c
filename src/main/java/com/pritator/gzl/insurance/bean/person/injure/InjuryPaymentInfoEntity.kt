/*
 * Holds one unpaged result: a nullable object with three non-null text fields and no list.
 */
package com.pritator.gzl.insurance.bean.person.injure

import com.pritator.gzl.base.bean.BaseResultEntity

/**
 * Des:工伤个人缴费信息实体
 */
class InjuryPaymentInfoEntity : BaseResultEntity() {

    var data: PageBean? = null

    class PageBean {

        var jnze: String = ""
        var dwjnhj: String = ""
        var grjnhj: String = ""
    }
}
