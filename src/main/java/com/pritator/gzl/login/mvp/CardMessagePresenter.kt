/*
 * Queries a person's card collection record and reports the outcome to an ICardMessageView.
 * queryCardMessage sends the ID number and name to the CARD_MESSAGE2 path through OkGoManager.
 * OkGoManager maps the reply to CardMessageEntity, and the callback forwards success or failure to
 * the view.
 */
package com.pritator.gzl.login.mvp

import com.pritator.gzl.base.listener.OkGoRequestCallback
import com.pritator.gzl.base.utils.OkGoManager
import com.pritator.gzl.login.bean.CardMessageEntity
import com.pritator.gzl.login.bean.param.CardBasicParam
import com.pritator.gzl.login.common.UserApi

class CardMessagePresenter(var progressView: ICardMessageView){

    /**
     * 查询卡领用信息
     */
    fun queryCardMessage(sfzh:String,xm:String){
        // The reply body is mapped to CardMessageEntity through clz, so the callback's generic
        // type must match it.
        OkGoManager.instance.okGoRequestManage(UserApi.CARD_MESSAGE2,
                requestParam=CardBasicParam(sfzh = sfzh,xm = xm),
                clz =CardMessageEntity::class.java,
                callback =object :OkGoRequestCallback<CardMessageEntity>(){
                    override fun onSuccess(result:CardMessageEntity) {
                        progressView.onCardMessageSuccess(result)
                    }
                    // Every error reaches the view as the same argument-less failure; the
                    // Throwable is dropped.
                    override fun onError(error: Throwable?) {
                        progressView.onCardMessageFail()
                    }
                } )
    }

    /**
     * Cancels using the same CARD_MESSAGE2 constant the request was made with, so the two must
     * stay in step.
     */
    fun cancelTag() {
        OkGoManager.instance.myCancelTag(UserApi.CARD_MESSAGE2)
    }
}
