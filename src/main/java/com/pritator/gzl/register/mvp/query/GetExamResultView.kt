/*
 * Receives the result of GetExamResultPresenter.getExamResult: the parsed score entity, or a bare
 * failure signal.
 */
package com.pritator.gzl.register.mvp.query

import com.pritator.gzl.convenience_service.bean.GetExamResultEntity

/**
 * 模块: 查询个人考试成绩信息
 */
interface GetExamResultView {
    fun onExamResultQuerySuccess(entity: GetExamResultEntity):Unit
    fun onExamResultQueryFailed():Unit
}
