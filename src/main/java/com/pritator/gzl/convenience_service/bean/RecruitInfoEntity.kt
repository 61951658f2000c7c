package com.pritator.gzl.convenience_service.bean

import com.pritator.gzl.base.bean.BaseResultEntity

import java.io.Serializable

/**
 * @describe 招聘信息查询 (/applycard-service/job/queryRecruitInfo)
 */
class RecruitInfoEntity : BaseResultEntity() {

    var data: BasicInfo? = null

    class BasicInfo {

        var total: Int? = null

        var list: List<Bean>? = null

        /**
         * Serializable, as the list hands one to the detail screen in an intent.
         */
        class Bean : Serializable {
            var position: String? = null      //职位
            var minSalary: Int? = null        //最低薪资
            var maxSalary: Int? = null        //最高薪资
            var name: String? = null          //企业名称
            var employNumber: Int? = null     //招聘人数
            var requirement: String? = null   //职位要求
            var brief: String? = null         //企业简介
            var contactName: String? = null   //联系人
            var mobile: String? = null        //联系电话
            var email: String? = null         //邮箱
            var address: String? = null       //企业地址
        }
    }
}
