/*
 * Fetches one notice's detail by id and reports the outcome to the view. getInfoDetail wraps the
 * id in an InfoDetailParam and sends it through OkGoManager, and the callback forwards either the
 * parsed InfoDetailEntity or a bare failure to detailView.
 */
package com.pritator.gzl.information.mvp

import com.pritator.gzl.base.listener.OkGoRequestCallback
import com.pritator.gzl.base.utils.OkGoManager
import com.pritator.gzl.government.bean.param.InfoDetailParam
import com.pritator.gzl.government.mvp.IInfoDetailView
import com.pritator.gzl.information.bean.InfoDetailEntity

class InfoDetailPresenter(var detailView: IInfoDetailView) {

    fun getInfoDetail(id: String) {

        val infoDetailParam = InfoDetailParam(id = id)
        OkGoManager.getInstance().okGoRequestManage("/sisp/gov/notice/getGovernmentDetail",
                infoDetailParam, InfoDetailEntity::class.java,
                object : OkGoRequestCallback<InfoDetailEntity>() {

                    override fun onSuccess(t: InfoDetailEntity) {
                        detailView.onInfoNoticeDetail(t)

                    }

                    override fun onError(throwable: Throwable) {

                        detailView.onInfoNoticeDetailFail()
                    }
                })

    }

    fun cancelTAG(){
        // Passes the same path string that getInfoDetail requests, so both literals must be kept
        // identical.
        OkGoManager.getInstance().myCancelTag("/sisp/gov/notice/getGovernmentDetail")
    }

}
