/*
 * Loads recruitment listings page by page with a caller-built RecruitInfoParam and passes the
 * parsed RecruitInfoEntity, or a failure, to the RecruitInfoView it holds.
 */
package com.pritator.gzl.register.mvp.query

import com.pritator.gzl.base.listener.OkGoRequestCallback
import com.pritator.gzl.base.utils.OkGoManager
import com.pritator.gzl.convenience_service.bean.RecruitInfoEntity
import com.pritator.gzl.convenience_service.bean.param.RecruitInfoParam

/**
 * （描述）招聘信息P层
 */
class RecruitInfoPresenter(var recruitInfoView: RecruitInfoView) {

    /**
     * (描述)获取招聘信息
     */
    fun getRecruitInfo(param: RecruitInfoParam, pageNo:Int) {
        // Page number comes from the caller and page size is fixed at 20; for pageNo 2 the path
        // ends in queryRecruitInfo?pageNo=2&pageSize=20.
        OkGoManager.instance.okGoRequestManage2("/applycard-service/job/queryRecruitInfo?pageNo=" + pageNo + "&pageSize=20", param, RecruitInfoEntity::class.java, object : OkGoRequestCallback<RecruitInfoEntity>() {
            override fun onSuccess(t: RecruitInfoEntity) {
                recruitInfoView.onSuccess(t)
            }

            override fun onError(throwable: Throwable?) {
                recruitInfoView.onFailed()
            }
        }, false)
    }
}
