/*
 * Implemented by the view CardMessageQueryPresenter drives, one success and failure pair per kind
 * of request.
 */
package com.pritator.gzl.card.mvp

import com.pritator.gzl.card.bean.CardScheduleEntity
import com.pritator.gzl.login.bean.CardMessageEntity
import com.pritator.gzl.register.bean.ApplyInformationDicListEntity

interface IScheduleQueryView {
    fun onFilterIscheduleSuccess(entity: CardScheduleEntity)
    /**
     * CardMessageQueryPresenter calls this with 3 when the progress query fails.
     */
    fun onRequestFail(what: Int)

    //社保卡信息查询接口返回值
    fun onCardMessageSuccess(entity: CardMessageEntity)
    /**
     * Called with 2 for both the card info query and the update.
     */
    fun onCardMessageFail(what: Int)

    fun onResidenceSuccess(entity: ApplyInformationDicListEntity)
    fun onResidenceFailed()
}
