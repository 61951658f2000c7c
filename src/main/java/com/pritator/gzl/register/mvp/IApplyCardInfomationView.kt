/*
 * Receives ApplyCardPresenter's results: onSuccess and onFailed serve getBank, onALLDicSuccess and
 * onAllDicFailed serve getAllDictionary, and the area pair serves the district lookup.
 */
package com.pritator.gzl.register.mvp

import com.pritator.gzl.register.bean.AllDictionaryEntity
import com.pritator.gzl.register.bean.AreaEntity

interface IApplyCardInfomationView {
    fun onALLDicSuccess(entity: AllDictionaryEntity)
    fun onAllDicFailed()
    fun onSuccess(entity: AllDictionaryEntity)
    fun onFailed()
    fun onAreaSuccess(areaEntity: AreaEntity)
    fun onAreaFailed()
}
