/*
 * Makes two queries against the same GET_CARDPROGRESS endpoint with the same encrypted name and
 * ID-number param, and parses the response into a different entity for each. queryISchedule reads
 * it as production progress (CardScheduleEntity, failure code 3), and queryCardGetMessage reads it
 * as post-issue card details (CardMessageEntity, failure code 2). Both methods take the name first
 * and the ID number second, the reverse of CardApplyPresenter. cancel1 and cancel2 pass the same
 * constant, so either one targets both queries.
 */
package com.pritator.gzl.card.mvp

import com.pritator.gzl.base.listener.OkGoRequestCallback
import com.pritator.gzl.base.utils.AESUtil
import com.pritator.gzl.base.utils.OkGoManager
import com.pritator.gzl.card.bean.CardScheduleEntity
import com.pritator.gzl.card.bean.param.ISCheduleQueryParam
import com.pritator.gzl.card.common.CardCommon
import com.pritator.gzl.login.bean.CardMessageEntity

class CardIScheduleQueryPresenter(view: IScheduleQueryView) {
    var IScheduleQueryView: IScheduleQueryView = view
    fun queryISchedule(xm: String?,sfzh: String?) {
        // The nullable arguments are passed straight to AESUtil.encrypt, so what happens on null
        // depends on that helper.
        var encryptSfzh = AESUtil.encrypt(sfzh)// 身份证号加密
        var encryptXm = AESUtil.encrypt(xm)// 姓名加密
        val param = ISCheduleQueryParam(xm = encryptXm, sfzh = encryptSfzh)
        OkGoManager.getInstance().okGoRequestManage(CardCommon.GET_CARDPROGRESS, param, CardScheduleEntity::class.java, object : OkGoRequestCallback<CardScheduleEntity>() {
            override fun onSuccess(t: CardScheduleEntity) {
                IScheduleQueryView.onFilterIscheduleSuccess(t)
            }
            override fun onError(throwable: Throwable?) {
                IScheduleQueryView.onRequestFail(3)
            }
        })
    }

    // 获取制卡后的信息
    fun queryCardGetMessage(xm: String?,sfzh: String?) {
        var encryptSfzh = AESUtil.encrypt(sfzh)// 身份证号加密
        var encryptXm = AESUtil.encrypt(xm)// 姓名加密
        val param = ISCheduleQueryParam(xm = encryptXm, sfzh = encryptSfzh)
        // The request is the same as the one in queryISchedule; only the response class and the
        // view callbacks differ.
        OkGoManager.getInstance().okGoRequestManage(CardCommon.GET_CARDPROGRESS, param, CardMessageEntity::class.java, object : OkGoRequestCallback<CardMessageEntity>() {
            override fun onSuccess(t: CardMessageEntity) {
                IScheduleQueryView.onCardMessageSuccess(t)
            }

            override fun onError(throwable: Throwable?) {
                IScheduleQueryView.onCardMessageFail(2)
            }
        })
    }

    /**
     * cancel1 and cancel2 both pass GET_CARDPROGRESS, so calling either one targets whichever of
     * the two queries is pending.
     */
    fun cancel1() {
        OkGoManager.getInstance().myCancelTag(CardCommon.GET_CARDPROGRESS)
    }

    fun cancel2() {
        OkGoManager.getInstance().myCancelTag(CardCommon.GET_CARDPROGRESS)
    }
}
