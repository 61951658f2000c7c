/*
 * Loads a paged notice list and a single notice's detail for an IWebviewView. Both requests go
 * through OkGoManager, and each has its own pair of view callbacks, so the view can tell list
 * results from detail results.
 */
package com.pritator.gzl.mine.mvp

import com.pritator.gzl.base.listener.OkGoRequestCallback
import com.pritator.gzl.base.utils.OkGoManager
import com.pritator.gzl.mine.bean.WebviewDetailEntity
import com.pritator.gzl.mine.bean.WebviewEntity
import com.pritator.gzl.mine.bean.WebviewPDetailaram
import com.pritator.gzl.mine.bean.WebviewParam

class WebviewPresenter (var accountView: IWebviewView)  {


    /**
     * Sends the page number, group id and code together; the list response goes to onSuccess and
     * any error to onFailed.
     */
    fun getInfo(pageno: Int,groupId:String,code:String){
        val param = WebviewParam(
            pageno=pageno,
            groupId=groupId,
            code=code
        )
        OkGoManager.getInstance().okGoRequestManage("/sisp/gov/notice/getNoticeList",param,WebviewEntity::class.java,
            object : OkGoRequestCallback<WebviewEntity>() {
                override fun onSuccess(t: WebviewEntity) {
                    accountView.onSuccess(t)
                }
                override fun onError(throwable: Throwable?) {
                    accountView.onFailed()
                }
            })
    }




    /**
     * Looks up one notice by id; the response and any error go to onDetailSuccess and
     * onDetailFailed, kept apart from the list callbacks.
     */
    fun getdetail(id:String){
        val detailaram = WebviewPDetailaram(
            id=id)
        OkGoManager.getInstance().okGoRequestManage("/sisp//gov/notice/getGovernmentDetail",detailaram,WebviewDetailEntity::class.java,
            object : OkGoRequestCallback<WebviewDetailEntity>() {
                override fun onSuccess(t: WebviewDetailEntity) {
                    accountView.onDetailSuccess(t)
                }
                override fun onError(throwable: Throwable?) {
                    accountView.onDetailFailed()
                }
            })
    }

}
