/*
 * Models a paged response: the base result gains a nullable page with paging numbers and a list of
 * rows, and every row field is held as nullable text.
 */
package com.pritator.gzl.insurance.bean.person.birth

import com.pritator.gzl.base.bean.BaseResultEntity

/**
 * Des:生育保险个人医疗账户接口实体
 */
class BirthMedicalAccountsEntity : BaseResultEntity() {

    var data: PageBean? = null

    class PageBean {

        /**
         * Paging numbers default to 0, so an unset value reads the same as a real 0.
         */
        var pageno: Int = 0
        var pagesize: Int = 0
        var count: Int = 0
        var data: List<ListBean>? = null

        class ListBean {

            var grbh: String? = null
            var rylb: String? = null
            var ddjgmc: String? = null
            var yllb: String? = null
            var jsrq: String? = null
            var ylfze: String? = null
            var zhzf: String? = null
            var xjzf: String? = null
            var sytczf: String? = null
        }
    }
}
