/*
 * Callback contract for a view that receives outlet and district results; onRequestFail gets only
 * an Int, so failures are told apart by that code alone.
 */
package com.pritator.gzl.insurance.mvp

import com.pritator.gzl.insurance.bean.BankOutletEntity
import com.pritator.gzl.insurance.bean.DistrictEntity

interface IBankOutletView {
    /**
     * 获取所有网点成功
     */
    fun onFilterBankSuccess(entity: BankOutletEntity)

    /**
     * 获取所有区域成功
     */
    fun onDistrictSuccess(entity: DistrictEntity)

    /**
     * 请求失败
     */
    fun onRequestFail(what: Int)
}
