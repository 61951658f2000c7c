/*
 * Fetches one government notice by id for an IGovernmentDetailView. The id is wrapped in a
 * GovernmentDetailParam and posted through OkGoManager, and the success and error callbacks go
 * straight to the view. cancelTAG passes the same path string to myCancelTag.
 */
package com.pritator.gzl.government.mvp

import com.pritator.gzl.base.listener.OkGoRequestCallback
import com.pritator.gzl.base.utils.OkGoManager
import com.pritator.gzl.government.bean.GovernmentDetailEntity
import com.pritator.gzl.government.bean.param.GovernmentDetailParam

class GovernmentDetailPresenter constructor(var view: IGovernmentDetailView){

    fun getGovernmentNoticeDetail(id: String){
        val param = GovernmentDetailParam(id = id)

        OkGoManager.getInstance().okGoRequestManage("/sisp/gov/notice/getGovernmentDetail", param, GovernmentDetailEntity::class.java, object : OkGoRequestCallback<GovernmentDetailEntity>(){
            override fun onSuccess(t: GovernmentDetailEntity) {
                view.onGovernmentDetail(t)
            }

            // The Throwable is not forwarded, so the view cannot tell why the request failed.
            override fun onError(throwable: Throwable?) {
                view.onGovernmentDetailFailed()
            }

        })
    }

    fun cancelTAG(){
        OkGoManager.getInstance().myCancelTag("/sisp/gov/notice/getGovernmentDetail")
    }
}
