/*
 * Drives a district picker and a service-outlet search. queryDistrict loads provinces or
 * administrative areas, and queryBankOutletList looks up outlets near a longitude and latitude,
 * optionally narrowed by orgCode and areaCode. Each query first cancels its own pending request by
 * endpoint path before sending a new one. Results go to separate IBankOutletView callbacks, while
 * both failures share onRequestFail with a numeric code telling them apart.
 */
package com.pritator.gzl.insurance.mvp

import com.pritator.gzl.base.listener.OkGoRequestCallback
import com.pritator.gzl.base.utils.OkGoManager
import com.pritator.gzl.insurance.bean.BankOutletEntity
import com.pritator.gzl.insurance.bean.DistrictEntity
import com.pritator.gzl.insurance.bean.param.BankOutletParam
import com.pritator.gzl.insurance.bean.param.DistrictParam

/**
 * 省份/区域选择dialog,银行网点 取款点 经纬度查询表
 */
class SocialSecurityPresenter(var bankOutletView: IBankOutletView) {

    /**
     * 查询省份/行政区域
     */
    fun queryDistrict() {
        cancelQueryDistrict()
        // DistrictParam is built with its defaults, so this call takes no caller input.
        OkGoManager.getInstance().okGoRequestManage("/sisp/iface/comm/getDistinceByParentCode", DistrictParam(), DistrictEntity::class.java, object : OkGoRequestCallback<DistrictEntity>() {
            override fun onSuccess(t: DistrictEntity) {
                bankOutletView.onDistrictSuccess(t)
            }

            override fun onError(throwable: Throwable) {
                // Code 2 marks a district failure, and the outlet query uses 3.
                bankOutletView.onRequestFail(2)
            }
        })
    }

    fun cancelQueryDistrict() {
        OkGoManager.getInstance().myCancelTag("/sisp/iface/comm/getDistinceByParentCode")
    }

    /**
     * 查询服务网点
     */
    fun queryBankOutletList(longitude: Double, latitude: Double, orgCode: String?, areaCode: String?) {
        cancelBankOutletList()
        // orgCode and areaCode may be null and are passed through as they are.
        val param = BankOutletParam(longitude = longitude, latitude = latitude, orgCode = orgCode, areaCode = areaCode)
        OkGoManager.getInstance().okGoRequestManage("/sisp/iface/comm/getBranch", param, BankOutletEntity::class.java, object : OkGoRequestCallback<BankOutletEntity>() {
            override fun onSuccess(t: BankOutletEntity) {
                bankOutletView.onFilterBankSuccess(t)
            }

            override fun onError(throwable: Throwable) {
                bankOutletView.onRequestFail(3)
            }
        })
    }

    fun cancelBankOutletList() {
        OkGoManager.getInstance().myCancelTag("/sisp/iface/comm/getBranch")
    }

}
