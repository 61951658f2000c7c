/*
 * Sends a default SignParam, serialized by Gson, to the checkLogin path through OkGoManager and
 * parses the reply as SignResultEntity. Only a successful reply with non-null data stores that
 * data through JinLinApp.setMTokenIdYitihua, and errors are dropped.
 */
package com.pritator.gzl.base.sign

import com.google.gson.Gson
import com.pritator.gzl.base.JinLinApp
import com.pritator.gzl.base.bean.SignResultEntity
import com.pritator.gzl.base.bean.param.SignParam
import com.pritator.gzl.base.listener.OkGoRequestCallback
import com.pritator.gzl.base.utils.OkGoManager

object APPSignUtils {
    /**
     * 签名
     */
    fun signApp() {
        OkGoManager.getInstance().okGoRequestManage("/sisp/iface/user/checkLogin", Gson().toJson(SignParam()), SignResultEntity::class.java, object : OkGoRequestCallback<SignResultEntity>() {
            override fun onSuccess(t: SignResultEntity) {
                // An unsuccessful reply or null data leaves the stored token as it was.
                if (t.isSuccess) {
                    t.data?.let { JinLinApp.setMTokenIdYitihua(it) }
                }
            }
            override fun onError(throwable: Throwable) {

            }
        })
    }



}
