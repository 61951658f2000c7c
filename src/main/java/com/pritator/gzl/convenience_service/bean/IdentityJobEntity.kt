/*
 * Carries the identity-job lookup response as a list of Bean rows, each with one string per skill
 * level plus type, displayed by IdentityJobAdapter.
 */
package com.pritator.gzl.convenience_service.bean

import com.pritator.gzl.base.bean.BaseResultEntity

import java.io.Serializable

/**
 * @note 基础数据查询 身份工种
 */
class IdentityJobEntity : BaseResultEntity() {

    var data: List<Bean>? = null

    class Bean : Serializable {

        var name: String? = null
        var prim: String? = null
        var middle: String? = null
        var senior: String? = null
        var technician: String? = null
        var seniorTech: String? = null
        var type: String? = null
    }
}
