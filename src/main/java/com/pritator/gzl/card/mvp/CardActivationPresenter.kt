/*
 * Sends a card activation request with the holder's ID number and name to CARD_ACTIVATION, then
 * passes the response entity or a bare failure signal to the IActivationView. The values are sent
 * as given, without the AES step the other presenters use, and no cancel method exists here.
 */
package com.pritator.gzl.card.mvp

import com.pritator.gzl.base.listener.OkGoRequestCallback
import com.pritator.gzl.base.utils.OkGoManager
import com.pritator.gzl.card.bean.CardBasicEntity
import com.pritator.gzl.card.bean.param.CardBasicParam
import com.pritator.gzl.card.common.CardCommon

class CardActivationPresenter(activationView: IActivationView) {
    var activationView: IActivationView = activationView
    fun cardActivation(sfzh: String?, xm : String?) {
        // The !! operators throw NullPointerException before any request is made if either
        // argument is null, so callers must pass non-null values even though the parameters are
        // nullable.
        val param = CardBasicParam(sfzh = sfzh!!, xm = xm!!)
        OkGoManager.getInstance().okGoRequestManage(CardCommon.CARD_ACTIVATION, param, CardBasicEntity::class.java, object : OkGoRequestCallback<CardBasicEntity>() {
            override fun onSuccess(t: CardBasicEntity) {
                activationView.onActivationSuccess(t)
            }
            override fun onError(throwable: Throwable?) {
                activationView.onActivationFailed()
            }
        })
    }
}
