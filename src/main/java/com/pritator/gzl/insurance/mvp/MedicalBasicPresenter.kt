/*
 * Requests the medical basic record for one person and relays the outcome to the view; cancelTag
 * pairs with it only through the shared MEDICAL_BASIC path constant.
 */
package com.pritator.gzl.insurance.mvp

import com.pritator.gzl.base.listener.OkGoRequestCallback
import com.pritator.gzl.base.utils.OkGoManager
import com.pritator.gzl.insurance.bean.MedicalBalanceEntity
import com.pritator.gzl.insurance.bean.param.MedicalBasicParam
import com.pritator.gzl.insurance.common.InsuranceCommon.MEDICAL_BASIC

class MedicalBasicPresenter(var view:IMedicalBalanceView){

    /**
     * 获取基本信息
     */
    fun getMedicalBasic(sfzh:String,xm:String?){

        // xm may be null here and is passed on unchanged into the param.
        val param=MedicalBasicParam(xm=xm,sfzh=sfzh)
        OkGoManager.getInstance().okGoRequestManage<MedicalBalanceEntity>(MEDICAL_BASIC, param, MedicalBalanceEntity::class.java, object : OkGoRequestCallback<MedicalBalanceEntity>() {

            override fun onSuccess(t: MedicalBalanceEntity) {
                view.onMedicalBasic(t)
            }

            override fun onError(throwable: Throwable?) {
                view.onMedicalBasicFail()

            }
        })
    }
    //取消请求
    fun cancelTag(){
        // Uses the same constant the request was sent with, so both must change together.
        OkGoManager.getInstance().myCancelTag(MEDICAL_BASIC)
    }

}
