/*
 * Runs three checks for a card applicant: whether the user may apply, whether the user exists, and
 * how far card production has got. Each one AES-encrypts the ID number and name with AESUtil
 * before building its param, and each reports to its own pair of ICardApplyView callbacks, with
 * failure codes 1, 2 and 3 in that order. Each query has its own cancel method passing the same
 * endpoint constant it uses. The requests do not cancel earlier ones before starting, so the
 * caller decides when to cancel.
 */
package com.pritator.gzl.card.mvp

import com.pritator.gzl.base.listener.OkGoRequestCallback
import com.pritator.gzl.base.utils.AESUtil
import com.pritator.gzl.base.utils.OkGoManager
import com.pritator.gzl.card.bean.CanApplyEntity
import com.pritator.gzl.card.bean.param.CanApplyParam
import com.pritator.gzl.card.bean.param.CanApplyParam2
import com.pritator.gzl.card.common.CardCommon

class CardApplyPresenter(view: ICardApplyView) {
    var ICardApplyView: ICardApplyView = view
    fun CanApply(sfzh: String, xm: String) {
        var encryptSfzh = AESUtil.encrypt(sfzh)// 身份证号加密
        var encryptXm = AESUtil.encrypt(xm)// 姓名加密
        // The param carries only ciphertext; the plain sfzh and xm never leave this method.
        val param = CanApplyParam(sfzh = encryptSfzh, xm = encryptXm)
        OkGoManager.getInstance().okGoRequestManage(CardCommon.CARDAPPLY_CANAPPLY, param, CanApplyEntity::class.java, object : OkGoRequestCallback<CanApplyEntity>() {
            override fun onSuccess(t: CanApplyEntity) {
                ICardApplyView.onSuccess(t)
            }
            override fun onError(throwable: Throwable?) {
                ICardApplyView.onFail(1)
            }
        })
    }
    fun cancel() {
        OkGoManager.getInstance().myCancelTag(CardCommon.CARDAPPLY_CANAPPLY)
    }
    fun CheckUserExist(sfzh: String, xm: String){
        var encryptSfzh = AESUtil.encrypt(sfzh)// 身份证号加密
        var encryptXm = AESUtil.encrypt(xm)// 姓名加密
        // This uses the same param type and response entity as CanApply; only the endpoint and the
        // view callbacks differ.
        val param = CanApplyParam(sfzh = encryptSfzh, xm = encryptXm)
        OkGoManager.getInstance().okGoRequestManage(CardCommon.CARDAPPLY_CHECKUSEREXIST, param, CanApplyEntity::class.java, object : OkGoRequestCallback<CanApplyEntity>() {
            override fun onSuccess(t: CanApplyEntity) {
                ICardApplyView.onExistSuccess(t)
            }
            override fun onError(throwable: Throwable?) {
                ICardApplyView.onExistFail(2)
            }

        })
    }
    fun Existcancel(){
        OkGoManager.getInstance().myCancelTag(CardCommon.CARDAPPLY_CHECKUSEREXIST)
    }
    fun getCardProcess(sfzh: String, xm: String) {
        var encryptSfzh = AESUtil.encrypt(sfzh)// 身份证号加密
        var encryptXm = AESUtil.encrypt(xm)// 姓名加密
        // The progress query uses CanApplyParam2 instead of CanApplyParam, yet its response is
        // still parsed as CanApplyEntity.
        val param = CanApplyParam2(sfzh = encryptSfzh, xm = encryptXm)
        OkGoManager.getInstance().okGoRequestManage(CardCommon.GET_CARDPROGRESS, param, CanApplyEntity::class.java, object : OkGoRequestCallback<CanApplyEntity>() {
            override fun onSuccess(t: CanApplyEntity) {
                ICardApplyView.onProcessSuccess(t)
            }
            override fun onError(throwable: Throwable?) {
                ICardApplyView.onProcessFail(3)
            }
        })
    }
    /**
     * CardApplyPresenter2 and CardIScheduleQueryPresenter pass the same GET_CARDPROGRESS constant
     * to myCancelTag when they cancel progress queries.
     */
    fun Processcancel(){
        OkGoManager.getInstance().myCancelTag(CardCommon.GET_CARDPROGRESS)
    }
}
