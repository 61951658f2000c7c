/*
 * Wraps four backend calls for personal card use (a dictionary lookup by group, card progress
 * query, card info query and card info update), each sent through OkGoManager with a path, a
 * parameter object and the entity class the reply is parsed into. Every callback forwards the
 * parsed entity or a failure to the one IScheduleQueryView held here. Card info query and update
 * encrypt identity fields with AESUtil before sending and report to the same view methods.
 */
package com.pritator.gzl.card.mvp

import com.pritator.gzl.base.listener.OkGoRequestCallback
import com.pritator.gzl.base.utils.AESUtil
import com.pritator.gzl.base.utils.OkGoManager
import com.pritator.gzl.card.bean.CardScheduleEntity
import com.pritator.gzl.card.bean.param.ISCheduleQueryParam
import com.pritator.gzl.card.bean.param.UpdateCardMessageParam
import com.pritator.gzl.login.bean.CardMessageEntity
import com.pritator.gzl.register.bean.ApplyInformationDicListEntity
import com.pritator.gzl.register.bean.param.DicListParam

/**
 * 功能：个人用卡，[卡片进度查询]、[个人卡信息查询]、[社保卡信息维护]
 */
class CardMessageQueryPresenter(view: IScheduleQueryView) {
    /**
     * Receiver of every result; set from the constructor and read by the anonymous callbacks when
     * replies arrive.
     */
    var IScheduleQueryView: IScheduleQueryView = view

    /**
     * Fetches dictionary entries for groupId; a failure calls onResidenceFailed without any code
     * or throwable.
     */
    fun ResidenceType(groupId: String) {
        val param = DicListParam(groupId = groupId)
        OkGoManager.getInstance().okGoRequestManage(
            "/sisp/iface/comm/getAllDictionary",
            param,
            ApplyInformationDicListEntity::class.java,
            object : OkGoRequestCallback<ApplyInformationDicListEntity>() {
                override fun onSuccess(t: ApplyInformationDicListEntity) {
                    IScheduleQueryView.onResidenceSuccess(t)
                }

                override fun onError(throwable: Throwable?) {
                    IScheduleQueryView.onResidenceFailed()
                }
            })
    }

    /**
     * 卡进度查询
     *
     * @param xm 姓名
     * @param sfzh 证件号码
     */
    fun queryISchedule(xm: String?, sfzh: String?) {
        // Name and ID number go into the parameter unencrypted here, unlike in queryCardMessage.
        val param = ISCheduleQueryParam(xm = xm, sfzh = sfzh)
        OkGoManager.getInstance().okGoRequestManage(
            "/sisp/iface/card/getCardProgress",
            param,
            CardScheduleEntity::class.java,
            object : OkGoRequestCallback<CardScheduleEntity>() {
                override fun onSuccess(t: CardScheduleEntity) {
                    IScheduleQueryView.onFilterIscheduleSuccess(t)
                }

                override fun onError(throwable: Throwable?) {
                    // Code 3 is the only value this presenter passes to onRequestFail, and the
                    // throwable is dropped.
                    IScheduleQueryView.onRequestFail(3)
                }
            })
    }

    /**
     * 社保卡信息查询
     *
     * @param xm 姓名
     * @param sfzh 证件号码
     */
    fun queryCardMessage(xm: String?, sfzh: String?) {
        //加密
        var newSfzh = AESUtil.encrypt(sfzh)
        var newXm = AESUtil.encrypt(xm)

        // Same parameter type as queryISchedule, but here it carries the AESUtil output rather
        // than the raw values.
        val param = ISCheduleQueryParam(xm = newXm, sfzh = newSfzh)
        OkGoManager.getInstance().okGoRequestManage(
            "/sisp/iface/card/getCardInfo",
            param,
            CardMessageEntity::class.java,
            object : OkGoRequestCallback<CardMessageEntity>() {
                override fun onSuccess(t: CardMessageEntity) {
                    // Query and update both deliver to onCardMessageSuccess and both fail with
                    // code 2, so the view cannot tell from the callback which request answered.
                    IScheduleQueryView?.onCardMessageSuccess(t)
                }

                override fun onError(throwable: Throwable?) {
                    IScheduleQueryView?.onCardMessageFail(2)
                }
            })
    }

    /**
     * 社保卡信息修改
     */
    fun updataCardMessage(
        xm: String?, sfzh: String?, accountProties: String?, phone: String?, mobile: String?, address: String?,
        zipCode: String?, email: String?, userId: String?
    ) {

        //加密
        var newSfzh = AESUtil.encrypt(sfzh)
        var newXm = AESUtil.encrypt(xm)
        var newPhone = AESUtil.encrypt(phone)
        var newMobile = AESUtil.encrypt(mobile)
        var newAddress = AESUtil.encrypt(address)
        // Only sfzh, xm, phone, mobile and address are encrypted; accountProties, zipCode, email
        // and userId are passed on exactly as given.
        var param = UpdateCardMessageParam(
            xm = newXm,
            sfzh = newSfzh,
            accountProties = accountProties,
            phone = newPhone,
            mobile = newMobile,
            address = newAddress,
            zipCode = zipCode,
            email = email,
            userId = userId
        )
        // The reply is parsed as CardMessageEntity, the same type the info query uses.
        OkGoManager.getInstance().okGoRequestManage(
            "/sisp/iface/card/updateCardInfo",
            param,
            CardMessageEntity::class.java,
            object : OkGoRequestCallback<CardMessageEntity>() {
                override fun onSuccess(t: CardMessageEntity) {
                    IScheduleQueryView?.onCardMessageSuccess(t)
                }

                override fun onError(throwable: Throwable?) {
                    IScheduleQueryView?.onCardMessageFail(2)
                }
            })
    }

    /**
     * Uses the same string as the path in queryISchedule, so the two have to change together.
     */
    fun cancel2() {
        OkGoManager.getInstance().myCancelTag("/sisp/iface/card/getCardProgress")
    }

    /**
     * Neither cancel method covers the dictionary request from ResidenceType.
     */
    fun cancel1() {
        // The cancel tags here are the card info query and update request paths.
        OkGoManager.getInstance().myCancelTag("/sisp/iface/card/getCardInfo")
        OkGoManager.getInstance().myCancelTag("/sisp/iface/card/updateCardInfo")
    }
}
