/*
 * Loads pages of government notices for an IGovernmentView. Both overloads build a
 * GovernmentNoticeParam from a page number and a group code and post it to the notice list path
 * through OkGoManager. They send the parsed GovernmentNoticeEntity, or a failure signal, to the
 * same two view methods, so the view cannot tell which overload answered.
 */
package com.pritator.gzl.government.mvp

import com.pritator.gzl.base.listener.OkGoRequestCallback
import com.pritator.gzl.base.utils.OkGoManager
import com.pritator.gzl.government.bean.GovernmentNoticeEntity
import com.pritator.gzl.government.bean.param.GovernmentNoticeParam

class GovernmentPresenter constructor(var view: IGovernmentView){

    fun getGovernmentNoticeList(pageNo: Int, code: String?){
        // pageSize is left out, so the parameter class's default page size is sent.
        val param = GovernmentNoticeParam(page = pageNo, groupID = code)

        OkGoManager.getInstance().okGoRequestManage("/sisp/gov/notice/getNoticeList", param, GovernmentNoticeEntity::class.java, object : OkGoRequestCallback<GovernmentNoticeEntity>(){
            override fun onSuccess(t: GovernmentNoticeEntity) {
                view.onGovernmentNotice(t)
            }

            override fun onError(throwable: Throwable?) {
                view.onGovernmentNoticeFail()
            }

        })
    }


    fun getGovernmentNoticeList(pageNo: Int, code: String?,pz:Int){
        // This is the same request as the two-argument overload, but pz sets the page size.
        val param = GovernmentNoticeParam(page = pageNo, groupID = code,pageSize=pz)

        OkGoManager.getInstance().okGoRequestManage("/sisp/gov/notice/getNoticeList", param, GovernmentNoticeEntity::class.java, object : OkGoRequestCallback<GovernmentNoticeEntity>(){
            override fun onSuccess(t: GovernmentNoticeEntity) {
                view.onGovernmentNotice(t)
            }

            override fun onError(throwable: Throwable?) {
                view.onGovernmentNoticeFail()
            }

        })
    }
}
