/*
 * Runs the network calls behind an IApplyCardInfomationNextView: five dictionary lookups and two
 * card-application submissions. The lookups post a DicListParam holding only a group id to one
 * shared dictionary endpoint. They differ only in which success/failure pair of view methods
 * receives the reply, so the view tells replies apart by callback. The submissions run selected
 * personal fields through AESUtil.encrypt, build the adult or Below16 param, post it to one
 * apply-card path and report through a single shared callback pair. The presenter keeps no state
 * between calls beyond the view, and results arrive through callbacks, not return values.
 */
package com.pritator.gzl.register.mvp

import com.pritator.gzl.base.listener.OkGoRequestCallback
import com.pritator.gzl.base.utils.AESUtil
import com.pritator.gzl.base.utils.OkGoManager
import com.pritator.gzl.register.bean.ApplyCardSendEntity
import com.pritator.gzl.register.bean.ApplyInformationDicListEntity
import com.pritator.gzl.register.bean.param.ApplyCardSendBelow16Param
import com.pritator.gzl.register.bean.param.ApplyCardSendParam
import com.pritator.gzl.register.bean.param.DicListParam

/**
 * applyCardView is a var read inside each callback when the reply arrives, not when the request
 * starts, so reassigning it before a reply comes back sends that reply to the new view.
 */
class ApplyCardNextPresenter(var applyCardView: IApplyCardInfomationNextView) {

    /**
     * The method fixes only the callback pair, onPeopleSuccess or onPeopleFailed; the group id
     * passed in is the only input sent.
     */
    fun GetPeopleType(groupId: String) {
        val param = DicListParam(groupId = groupId)
        OkGoManager.getInstance()
            .okGoRequestManage(
                "/sisp/iface/comm/getAllDictionary",
                param,
                ApplyInformationDicListEntity::class.java,
                object : OkGoRequestCallback<ApplyInformationDicListEntity>() {
                    override fun onSuccess(t: ApplyInformationDicListEntity) {
                        applyCardView.onPeopleSuccess(t)

                    }

                    override fun onError(throwable: Throwable?) {
                        // The throwable is dropped here and in every failure path of this class,
                        // so the view gets no error detail.
                        applyCardView.onPeopleFailed()
                    }

                })
    }

    /*****
     * 居住类型
     */
    fun ResidenceType(groupId: String) {
        // This is the same request as GetPeopleType; only the result routing differs, to
        // onResidenceSuccess or onResidenceFailed.
        val param = DicListParam(groupId = groupId)
        OkGoManager.getInstance()
            .okGoRequestManage(
                "/sisp/iface/comm/getAllDictionary",
                param,
                ApplyInformationDicListEntity::class.java,
                object : OkGoRequestCallback<ApplyInformationDicListEntity>() {
                    override fun onSuccess(t: ApplyInformationDicListEntity) {
                        applyCardView.onResidenceSuccess(t)

                    }

                    override fun onError(throwable: Throwable?) {
                        applyCardView.onResidenceFailed()
                    }

                })
    }

    /*****
     * 手机类型
     */
    fun PhoneTypeType(groupId: String) {
        // This is the same request again, answered through onPhonetypeSuccess or
        // onPhonetypeFailed; a reply for any other group id passed here would still land in the
        // phone-type callbacks.
        val param = DicListParam(groupId = groupId)
        OkGoManager.getInstance()
            .okGoRequestManage(
                "/sisp/iface/comm/getAllDictionary",
                param,
                ApplyInformationDicListEntity::class.java,
                object : OkGoRequestCallback<ApplyInformationDicListEntity>() {
                    override fun onSuccess(t: ApplyInformationDicListEntity) {
                        applyCardView.onPhonetypeSuccess(t)

                    }

                    override fun onError(throwable: Throwable?) {
                        applyCardView.onPhonetypeFailed()
                    }

                })
    }

    /*****
     * 行业类型
     */
    fun industry(groupId: String) {
        // Replies go to onIndustrySuccess or onIndustryFailed, whatever group id was sent.
        val param = DicListParam(groupId = groupId)
        OkGoManager.getInstance()
            .okGoRequestManage(
                "/sisp/iface/comm/getAllDictionary",
                param,
                ApplyInformationDicListEntity::class.java,
                object : OkGoRequestCallback<ApplyInformationDicListEntity>() {
                    override fun onSuccess(t: ApplyInformationDicListEntity) {
                        applyCardView.onIndustrySuccess(t)

                    }

                    override fun onError(throwable: Throwable?) {
                        applyCardView.onIndustryFailed()
                    }

                })
    }

    /*****
     * 职业类别
     */
    fun Occupation(groupId: String) {
        // Replies go to onOccupationSuccess or onOccupationFailed; as with the other four lookups,
        // nothing ties the response to its group id except the callback chosen.
        val param = DicListParam(groupId = groupId)
        OkGoManager.getInstance()
            .okGoRequestManage(
                "/sisp/iface/comm/getAllDictionary",
                param,
                ApplyInformationDicListEntity::class.java,
                object : OkGoRequestCallback<ApplyInformationDicListEntity>() {
                    override fun onSuccess(t: ApplyInformationDicListEntity) {
                        applyCardView.onOccupationSuccess(t)

                    }

                    override fun onError(throwable: Throwable?) {
                        applyCardView.onOccupationFailed()
                    }

                })
    }

    /*****
     * 申请社保卡成人
     */
    fun ApplyCardSend(
        nationality: String,
        nation: String,
        sex: String,
        sfzh: String,
        xm: String,
        birthday: String,
        certType: String,
        certValidity: String,
        accountProties: String,
        mobile: String,
        domicile: String,
        address: String,
        picupId: String,
        picdownId: String,
        photoBuzId: String,
        county: String,
        cardType: String,
        serviceBank: String,
        companyNum: String,
        companyName: String,
        personStatus: String,
        mobileType: String,
        phone: String,
        industry: String,
        profession: String,
        certIssuing_org: String,

        zipCode:String
    ) {
        // These locals shadow the parameters of the same names, so the named arguments below pick
        // up the AESUtil.encrypt results. Six values are transformed this way (sfzh, xm, mobile,
        // address, domicile, phone), and the other twenty-one parameters go out as passed. Moving
        // these lines after the param is built would send the raw values.
        val sfzh = AESUtil.encrypt(sfzh)
        val xm = AESUtil.encrypt(xm)
        val mobile = AESUtil.encrypt(mobile)
        val address = AESUtil.encrypt(address)
        val domicile = AESUtil.encrypt(domicile)
        val phone = AESUtil.encrypt(phone)
        // The parameter companyNum fills the field companyCode; the other fields take the
        // parameters of their own names.
        val param = ApplyCardSendParam(
            sfzh = sfzh,
            xm = xm,
            sex = sex,
            nationality = nationality,
            nation = nation,
            certType = certType,
            accountProties = accountProties,
            certValidity = certValidity,
            birthday = birthday,
            mobile = mobile,
            county = county,
            cardType = cardType,
            serviceBank = serviceBank,
            companyCode = companyNum,
            companyName = companyName,
            personStatus = personStatus,
            mobileType = mobileType,
            phone = phone,
            industry = industry,
            profession = profession,
            address = address,
            domicile = domicile,
            photoBuzId = photoBuzId,
            picupId = picupId,
            picdownId = picdownId,
            certIssuing_org = certIssuing_org,
            zipCode = zipCode
        )
        // Submission goes through okGoRequestManage2, not the okGoRequestManage used by the
        // lookups, and passes an extra true argument; ApplyCardSendBelow16 posts to this same
        // path.
        OkGoManager.getInstance().okGoRequestManage2("/applycard-service/card/applyCard", param,
            ApplyCardSendEntity::class.java, object : OkGoRequestCallback<ApplyCardSendEntity>() {
                override fun onSuccess(t: ApplyCardSendEntity) {
                    // Success and failure go to the same view methods for both submission
                    // variants, so the callback alone does not show which one was sent.
                    applyCardView.onApplyCardSendSuccess(t)
                }

                override fun onError(throwable: Throwable?) {
                    applyCardView.onApplyCardFailed()
                }

            }, true
        )
    }

    /*****
     * 申请社保卡未成年
     */
    fun ApplyCardSendBelow16(
        nationality: String,
        nation: String,
        sex: String,
        sfzh: String,
        xm: String,
        birthday: String,
        certType: String,
        certValidity: String,
        accountProties: String,
        mobile: String,
        domicile: String,
        address: String,
        picupId: String,
        picdownId: String,
        photoBuzId: String,
        county: String,
        cardType: String,
        serviceBank: String,
        companyNum: String,
        companyName: String,
        personStatus: String,
        mobileType: String,
        phone: String,
        industry: String,
        profession: String,
        certIssuing_org: String,
        zipCode:String,
        guardianIdType: String,
        guardianName: String,
        guardianSfzh: String
    ) {
        // Eight values are transformed here: the adult six plus guardianName and guardianSfzh.
        // guardianIdType is sent as passed. The same shadowing applies, so the param below reads
        // these locals.
        val sfzh = AESUtil.encrypt(sfzh)
        val xm = AESUtil.encrypt(xm)
        val mobile = AESUtil.encrypt(mobile)
        val address = AESUtil.encrypt(address)
        val domicile = AESUtil.encrypt(domicile)
        val phone = AESUtil.encrypt(phone)
        val guardianName = AESUtil.encrypt(guardianName)
        val guardianSfzh = AESUtil.encrypt(guardianSfzh)
        // This is the adult field set plus three guardian fields.
        val param = ApplyCardSendBelow16Param(
            sfzh = sfzh,
            xm = xm,
            sex = sex,
            nationality = nationality,
            nation = nation,
            certType = certType,
            accountProties = accountProties,
            certValidity = certValidity,
            birthday = birthday,
            mobile = mobile,
            county = county,
            cardType = cardType,
            serviceBank = serviceBank,
            companyCode = companyNum,
            companyName = companyName,
            personStatus = personStatus,
            mobileType = mobileType,
            phone = phone,
            industry = industry,
            profession = profession,
            address = address,
            domicile = domicile,
            photoBuzId = photoBuzId,
            picupId = picupId,
            picdownId = picdownId,
            certIssuing_org = certIssuing_org,
            zipCode = zipCode,
            guardianIdType = guardianIdType,
            guardianName = guardianName,
            guardianSfzh = guardianSfzh
        )
        // Only the param class differs from ApplyCardSend's request; the path, the helper, the
        // true argument and the callback pair are the same.
        OkGoManager.getInstance().okGoRequestManage2("/applycard-service/card/applyCard", param,
            ApplyCardSendEntity::class.java, object : OkGoRequestCallback<ApplyCardSendEntity>() {
                override fun onSuccess(t: ApplyCardSendEntity) {
                    applyCardView.onApplyCardSendSuccess(t)
                }

                override fun onError(throwable: Throwable?) {
                    applyCardView.onApplyCardFailed()
                }

            }, true
        )
    }
}
