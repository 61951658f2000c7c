/*
 * Callbacks for JobBasicInfoPresenter: one success/failure pair for the registration request and a
 * separate pair for the dictionary lookup, so a page can tell which request finished.
 */
package com.pritator.gzl.register.mvp.query

import com.pritator.gzl.register.bean.AllDictionaryEntity
import com.pritator.gzl.register.bean.JobBasicInfoEntity

/**
 *  补贴登记页面通用view
 */
interface JobBasicInfoView {
    fun onJobBasicInfoRegisterSuccess(entity: JobBasicInfoEntity):Unit
    fun onJobBasicInfoRegisterFailed():Unit
    fun onGetDictionarySuccess(allDictionaryEntity: AllDictionaryEntity): Unit
    fun onGetDictionaryFailed(): Unit
}
