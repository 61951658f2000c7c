/*
 * A result carrying a nullable list of BankBean entries, each holding a nullable orgCode and name.
 */
package com.pritator.gzl.card.bean

import com.pritator.gzl.base.bean.BaseResultEntity

import java.io.Serializable

class ServiceBankEntity : BaseResultEntity(), Serializable {

    var data: List<BankBean>? = null

    class BankBean : Serializable {
        var orgCode: String? = null
        var name: String? = null

    }


}
