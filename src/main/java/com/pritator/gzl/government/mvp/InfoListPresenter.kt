/*
 * Loads pages of information notices for an IInfoListView from the same list path that
 * GovernmentPresenter uses, but parses the replies into InfoNoticeEntity. Both methods build an
 * InfoNoticeParam, post it through OkGoManager and forward the result or the failure to the view's
 * two callbacks.
 */
package com.pritator.gzl.government.mvp

import com.pritator.gzl.base.listener.OkGoRequestCallback
import com.pritator.gzl.base.utils.OkGoManager
import com.pritator.gzl.government.bean.InfoNoticeEntity
import com.pritator.gzl.government.bean.param.InfoNoticeParam

class InfoListPresenter constructor(var view: IInfoListView){

    fun getInfoNoticeList(pageNo: Int, group: String?){
        // code is left out, so InfoNoticeParam's default for it is sent.
        val param = InfoNoticeParam(page = pageNo, groupID = group)

        OkGoManager.getInstance().okGoRequestManage("/sisp/gov/notice/getNoticeList", param, InfoNoticeEntity::class.java, object : OkGoRequestCallback<InfoNoticeEntity>(){
            override fun onSuccess(t: InfoNoticeEntity) {
                view.onInfoNoticeList(t)
            }

            override fun onError(throwable: Throwable?) {
                view.onInfoNoticeListFail()
            }

        })
    }
    fun getInfoNoticeList2(pageNo: Int, group: String?,code: String?){
        // code is a precondition: a null value throws NullPointerException before any request is
        // made.
        if(code==null) throw NullPointerException();
        val param = InfoNoticeParam(page = pageNo, groupID = group,code=code)

        OkGoManager.getInstance().okGoRequestManage("/sisp/gov/notice/getNoticeList", param, InfoNoticeEntity::class.java, object : OkGoRequestCallback<InfoNoticeEntity>(){
            override fun onSuccess(t: InfoNoticeEntity) {
                view.onInfoNoticeList(t)
            }

            override fun onError(throwable: Throwable?) {
                view.onInfoNoticeListFail()
            }

        })
    }
}
