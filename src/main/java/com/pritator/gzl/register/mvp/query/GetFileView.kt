/*
 * Outcome callbacks for GetFilePresenter.getFilePosition: parsed archive data, or a failure.
 */
package com.pritator.gzl.register.mvp.query

import com.pritator.gzl.convenience_service.bean.GetFileEntity

/**
 * 模块: 查询个人档案信息
 */
interface GetFileView {
    fun onFilePositionQuerySuccess(entity: GetFileEntity):Unit
    fun onFilePositionQueryFailed():Unit
}
