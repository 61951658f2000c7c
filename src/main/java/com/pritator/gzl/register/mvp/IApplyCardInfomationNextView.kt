/*
 * Receives ApplyCardNextPresenter's results: one success/failure pair per dictionary lookup, plus
 * onApplyCardSendSuccess and onApplyCardFailed, which both card submissions share. Failure methods
 * take no arguments, so no error detail reaches the view.
 */
package com.pritator.gzl.register.mvp

import com.pritator.gzl.register.bean.ApplyCardSendEntity
import com.pritator.gzl.register.bean.ApplyInformationDicListEntity

interface IApplyCardInfomationNextView {
    fun onPeopleSuccess(entity: ApplyInformationDicListEntity)
    fun onPeopleFailed()
    fun onResidenceSuccess(entity: ApplyInformationDicListEntity)
    fun onResidenceFailed()
    fun onPhonetypeSuccess(entity: ApplyInformationDicListEntity)
    fun onPhonetypeFailed()
    fun onIndustrySuccess(entity: ApplyInformationDicListEntity)
    fun onIndustryFailed()
    fun onOccupationSuccess(entity: ApplyInformationDicListEntity)
    fun onOccupationFailed()
    fun onApplyCardSendSuccess(entity: ApplyCardSendEntity)
    fun onApplyCardFailed()
}
