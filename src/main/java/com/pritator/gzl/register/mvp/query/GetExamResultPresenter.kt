/*
 * Looks up a person's exam scores by name and ID number, one page at a time, and hands the parsed
 * GetExamResultEntity or a failure to the GetExamResultView it was built with.
 */
package com.pritator.gzl.register.mvp.query

import com.pritator.gzl.base.listener.OkGoRequestCallback
import com.pritator.gzl.base.utils.AESUtil
import com.pritator.gzl.base.utils.OkGoManager
import com.pritator.gzl.convenience_service.bean.GetExamResultEntity
import com.pritator.gzl.convenience_service.bean.param.IdNameParam

/**
 * 模块: 查询个人考试成绩信息
 */
class GetExamResultPresenter(var getExamResultView: GetExamResultView) {

    /**
     *  （描述） 查询考试成绩
     */

    fun getExamResult(xm: String, sfzh: String, pageNo: Int) {
        // Both values pass through AESUtil.encrypt before going into IdNameParam, so the plain
        // name and ID number are not placed in the request param.
        val param: IdNameParam = IdNameParam(AESUtil.encrypt(xm), AESUtil.encrypt(sfzh))

        // Paging rides in the query string with a fixed page size of 10; for pageNo 3 the path
        // becomes /applycard-service/score/getScoreInfo?pageNo=3&pageSize=10.
        OkGoManager.instance.okGoRequestManage2("/applycard-service/score/getScoreInfo?pageNo=" + pageNo + "&pageSize=10", param, GetExamResultEntity::class.java, object : OkGoRequestCallback<GetExamResultEntity>() {
            override fun onSuccess(t: GetExamResultEntity) {
                getExamResultView.onExamResultQuerySuccess(t)
            }

            override fun onError(throwable: Throwable?) {
                getExamResultView.onExamResultQueryFailed()
            }

        }, false)

    }


}
