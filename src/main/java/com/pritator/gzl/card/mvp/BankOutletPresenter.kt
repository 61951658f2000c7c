/*
 * Loads the data a bank-outlet search screen needs: the list of handling banks, the district list
 * and a paged outlet list, each handed to the IBankOutletView given at construction. Each query
 * first calls its matching cancel method with the same endpoint constant it then requests, so a
 * repeated call is meant to leave only the newest request pending. Every failure goes to the
 * single onRequestFail callback, with a code naming the query: 1 for banks, 2 for districts, 3 for
 * outlets. The bank and district queries pass a freshly built param object to okGoRequestManage,
 * while the outlet query writes its own query string and uses okGoRequestManageForGet2.
 */
package com.pritator.gzl.card.mvp

import com.pritator.gzl.base.listener.OkGoRequestCallback
import com.pritator.gzl.base.utils.OkGoManager
import com.pritator.gzl.card.bean.BankOutletEntity
import com.pritator.gzl.card.bean.DistrictEntity
import com.pritator.gzl.card.bean.ServiceBankEntity
import com.pritator.gzl.card.bean.param.BankOutletParam
import com.pritator.gzl.card.bean.param.DistrictParam
import com.pritator.gzl.card.bean.param.ServiceBankParam
import com.pritator.gzl.card.common.CardCommon

class BankOutletPresenter(bankOutletView: IBankOutletView) {
    var bankOutletView: IBankOutletView = bankOutletView
    // 网点 银行 列表
    fun queryServiceBank() {
        cancelServiceBank()
        val param = ServiceBankParam()
        OkGoManager.getInstance().okGoRequestManage(CardCommon.QUERY_ALL_SERVICE_BANK, param, ServiceBankEntity::class.java, object : OkGoRequestCallback<ServiceBankEntity>() {
            override fun onSuccess(t: ServiceBankEntity) {
                // A successful response is passed to the view unchanged; the presenter keeps no
                // copy, so reloading means calling the query again.
                bankOutletView.onServiceBankSuccess(t)
            }
            override fun onError(throwable: Throwable?) {
                bankOutletView.onRequestFail(1)
            }
        })
    }
    fun cancelServiceBank() {
        OkGoManager.getInstance().myCancelTag(CardCommon.QUERY_ALL_SERVICE_BANK)
    }
    // 区县列表
    fun queryDistrict() {
        cancelDistrict()
        val param = DistrictParam()
        OkGoManager.getInstance().okGoRequestManage(CardCommon.QUERY_DISTRICT, param, DistrictEntity::class.java, object : OkGoRequestCallback<DistrictEntity>() {
            override fun onSuccess(t: DistrictEntity) {
                bankOutletView.onDistrictSuccess(t)
            }
            override fun onError(throwable: Throwable?) {
                bankOutletView.onRequestFail(2)
            }
        })
    }
    fun cancelDistrict() {
        OkGoManager.getInstance().myCancelTag(CardCommon.QUERY_DISTRICT)
    }
    // 网点列表
    fun queryBankOutletList(pageno: Int, longitude: Double, latitude: Double, orgCode: String?, areaCode: String?) {
        cancelBankOutletList()
        // The param object gathers the arguments, but only its fields are read into the URL built
        // below; a null orgCode or areaCode becomes an empty value rather than being left out of
        // the string.
        val param = BankOutletParam(longitude = longitude, latitude = latitude, orgCode = orgCode, areaCode = areaCode, pageNo = pageno)
        // Paging and the filters travel in the query string. For example, pageno = 2 with no
        // filter gives "applycard-service/org/orgList?pageNo=2&pageSize=10&orgCode=&areaCode=&longitude=0.0&latitude=0.0".
        var str: String = CardCommon.QUERY_BANK_OUTLET_LIST+"?pageNo="+pageno+"&"+"pageSize="+CardCommon.PAGE_SIZE+
                "&orgCode="+(param.orgCode ?: "")+"&areaCode="+(param.areaCode ?: "")+"&longitude="+param.longitude+"&latitude="+param.latitude
        OkGoManager.getInstance().okGoRequestManageForGet2(str, BankOutletEntity::class.java, object : OkGoRequestCallback<BankOutletEntity>() {
            override fun onSuccess(t: BankOutletEntity) {
                // Every page lands in the same callback, so the view must decide whether to
                // replace or append the list.
                bankOutletView.onFilterBankSuccess(t)
            }
            override fun onError(throwable: Throwable?) {
                bankOutletView.onRequestFail(3)
            }
        })
    }
    fun cancelBankOutletList() {
        OkGoManager.getInstance().myCancelTag(CardCommon.QUERY_BANK_OUTLET_LIST)
    }
}
