/*
 * Serves an IApplyCardInfomationView with three lookups: a GET for the district tree under a
 * parentId, and two posts of a group id to the shared dictionary endpoint. Each reply is parsed
 * into AreaEntity or AllDictionaryEntity and handed to its own callback pair, and errors become a
 * failure call with no arguments.
 */
package com.pritator.gzl.register.mvp

import com.pritator.gzl.base.listener.OkGoRequestCallback
import com.pritator.gzl.base.utils.OkGoManager
import com.pritator.gzl.register.bean.AllDictionaryEntity
import com.pritator.gzl.register.bean.AreaEntity
import com.pritator.gzl.register.bean.param.DicListParam

class ApplyCardPresenter(var applyCardView: IApplyCardInfomationView) {

    /**
     * 获取户籍地街道
     * parentId区域码
     */
    fun getDistinctTreeByID(parentId: String) {
        // parentId is appended to the path as is, so parentId "100" requests
        // sisp/core/distinct/getDistinctTreeByID/100, and an empty parentId ends the path in a
        // slash.
        OkGoManager.getInstance().okGoRequestManageForGet2("sisp/core/distinct/getDistinctTreeByID/" + parentId, AreaEntity::class.java, object : OkGoRequestCallback<AreaEntity>() {
            override fun onSuccess(t: AreaEntity) {
                applyCardView.onAreaSuccess(t)
            }

            override fun onError(throwable: Throwable?) {
                applyCardView.onAreaFailed()
            }
        })
    }


    fun getAllDictionary(groupId: String) {
        val param = DicListParam(groupId = groupId)
        OkGoManager.getInstance()
            .okGoRequestManage(
                "/sisp/iface/comm/getAllDictionary",
                param,
                AllDictionaryEntity::class.java,
                object : OkGoRequestCallback<AllDictionaryEntity>() {
                    override fun onSuccess(t: AllDictionaryEntity) {
                        applyCardView.onALLDicSuccess(t)
                    }

                    override fun onError(throwable: Throwable?) {
                        applyCardView.onAllDicFailed()
                    }

                })
    }

    /**
     * This uses the same request and response type as getAllDictionary. Only the view methods
     * differ, onSuccess and onFailed instead of onALLDicSuccess and onAllDicFailed, which lets the
     * view keep this method's replies apart.
     */
    fun getBank(groupId: String) {
        val param = DicListParam(groupId = groupId)
        OkGoManager.getInstance()
            .okGoRequestManage(
                "/sisp/iface/comm/getAllDictionary",
                param,
                AllDictionaryEntity::class.java,
                object : OkGoRequestCallback<AllDictionaryEntity>() {
                    override fun onSuccess(t: AllDictionaryEntity) {
                        applyCardView.onSuccess(t)
                    }

                    override fun onError(throwable: Throwable?) {
                        applyCardView.onFailed()
                    }

                })
    }
}
