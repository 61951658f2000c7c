/*
 * Fetches and changes the user's message list for an IMyNewsView. The two-argument getMyNewsList
 * posts an ID value and a name with an empty status, and its result comes back through
 * onListSuccess or onListFailed. updateMessage posts a single ids string and a status to an
 * endpoint that handles both updates and deletes, and reports through onUpdateSuccess or
 * onUpdateFailed. Both requests parse the response as MyNewsEnitity. The three-argument overload
 * sends nothing, so callers that need a request must use the two-argument form.
 */
package com.pritator.gzl.mine.mvp

import com.pritator.gzl.base.bean.MyNewsEnitity
import com.pritator.gzl.base.listener.OkGoRequestCallback
import com.pritator.gzl.base.utils.OkGoManager
import com.pritator.gzl.mine.bean.MyNewsParam
import com.pritator.gzl.mine.bean.UpdateMessageParam

class MyNewsPresenter constructor(view: IMyNewsView){

    var view: IMyNewsView//消息进行操作界面
    init {
        this.view = view
    }

    //查询消息列表（只构建参数，不发请求）
    fun getMyNewsList(sfzh: String, name: String, status: String) {
        val account = MyNewsParam(
            null,
            null,
            null,
            sfzh,
            name,
            status
        )
    }

    //查询消息列表
    fun getMyNewsList(sfzh: String, name: String) {
        // The same field order as the three-argument overload, with status fixed to an empty
        // string.
        val account = MyNewsParam(
            null,
            null,
            null,
            sfzh,
            name,
            ""
        )
        OkGoManager.getInstance()
            .okGoRequestManage(
                "/sisp/iface/message/getMessageList",
                account,
                MyNewsEnitity::class.java,
                object : OkGoRequestCallback<MyNewsEnitity>() {
                    override fun onSuccess(data: MyNewsEnitity) {
                        view.onListSuccess(data)
                    }

                    // The throwable is dropped; the view only learns that the request failed.
                    override fun onError(throwable: Throwable?) {
                        view.onListFailed()
                    }
                })
    }

    //修改或删除消息
    fun updateMessage(ids: String, messageStatus: String) {
        // ids is passed through as one string and is not split or checked here; messageStatus is
        // likewise sent unchanged.
        val param = UpdateMessageParam(
            null,
            null,
            null,
            ids,
            messageStatus
        )
        OkGoManager.getInstance()
            .okGoRequestManage(
                "/sisp/iface/message/updateOrDeleteMessages",
                param,
                MyNewsEnitity::class.java,
                object : OkGoRequestCallback<MyNewsEnitity>() {
                    override fun onSuccess(data: MyNewsEnitity) {
                        view.onUpdateSuccess(data)
                    }

                    // This reports failure for both the update and the delete cases, since they
                    // share one endpoint.
                    override fun onError(throwable: Throwable?) {
                        view.onUpdateFailed()
                    }
                })
    }


}
