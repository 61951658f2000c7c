/*
 * Callback contract shared by EduExpInfoPresenter and WorkExpInfoPresenter for the outcome of a
 * registration request.
 */
package com.pritator.gzl.register.mvp.query

import com.pritator.gzl.register.bean.BaseResultListEntity

/**
 * 登记教育经历/工作经历MVP View层接口
 */
interface ExperienceInfoView {
    fun onSuccess(baseResultListEntity: BaseResultListEntity): Unit
    fun onFailed(): Unit
}
