/*
 * Carries a list of service banks by code and name; BankBean implements Serializable because
 * serializing the outer entity also serializes each nested list element.
 */
package com.pritator.gzl.insurance.bean

import com.pritator.gzl.base.bean.BaseResultEntity
import java.io.Serializable

/**
 * @description 服务银行
 */

class ServiceBankEntity : BaseResultEntity(), Serializable {

    var data: List<BankBean>? = null

    class BankBean : Serializable {
        var orgCode: String? = null
        var name: String? = null
    }
}
