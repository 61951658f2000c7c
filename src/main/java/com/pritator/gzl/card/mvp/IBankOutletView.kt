/*
 * Success callbacks for district, bank outlet and service bank data share one failure callback,
 * told apart only by what.
 */
package com.pritator.gzl.card.mvp

import com.pritator.gzl.card.bean.BankOutletEntity
import com.pritator.gzl.card.bean.DistrictEntity
import com.pritator.gzl.card.bean.ServiceBankEntity

interface IBankOutletView {
    fun onDistrictSuccess(entity: DistrictEntity)
    fun onFilterBankSuccess(entity: BankOutletEntity)
    fun onServiceBankSuccess(entity: ServiceBankEntity)
    fun onRequestFail(what: Int)
}
