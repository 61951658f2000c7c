/*
 * Callbacks for TrainRequestRegisterPresenter: the first pair carries the application result, and
 * onSuccess and onFailed carry only the dictionary lookup.
 */
package com.pritator.gzl.register.mvp.query

import com.pritator.gzl.register.bean.AllDictionaryEntity
import com.pritator.gzl.register.bean.BaseResultListEntity

/**
 * 申请培训-申请订单生成
 */
interface TrainRequestRegisterView {
    fun onTrainRequestRegisterSuccess(entity: BaseResultListEntity):Unit
    fun onTrainRequestRegisterFailed():Unit
    fun onSuccess(entity: AllDictionaryEntity):Unit
    fun onFailed(): Unit
}
