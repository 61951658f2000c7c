/*
 * Queries card production progress like CardApplyPresenter.getCardProcess, with the same endpoint,
 * param type and response entity. Here sfzh and xm are sent exactly as given, with no AES
 * encryption, and a failure is reported with code 1 rather than 3.
 */
package com.pritator.gzl.card.mvp

import com.pritator.gzl.base.listener.OkGoRequestCallback
import com.pritator.gzl.base.utils.OkGoManager
import com.pritator.gzl.card.bean.CanApplyEntity
import com.pritator.gzl.card.bean.param.CanApplyParam2
import com.pritator.gzl.card.common.CardCommon

class CardApplyPresenter2(view: ICardApplyView) {
    var ICardApplyView: ICardApplyView = view
    fun getCardProcess(sfzh: String, xm: String) {
        // Because nothing is encrypted here, the caller must pass the values in the form the
        // endpoint expects.
        val param = CanApplyParam2(sfzh = sfzh, xm = xm)
        OkGoManager.getInstance().okGoRequestManage(CardCommon.GET_CARDPROGRESS, param, CanApplyEntity::class.java, object : OkGoRequestCallback<CanApplyEntity>() {
            override fun onSuccess(t: CanApplyEntity) {
                ICardApplyView.onProcessSuccess(t)
            }
            override fun onError(throwable: Throwable?) {
                ICardApplyView.onProcessFail(1)
            }
        })
    }
    fun Processcancel(){
        OkGoManager.getInstance().myCancelTag(CardCommon.GET_CARDPROGRESS)
    }
}
