/*
 * Callbacks that GovernmentDetailPresenter uses to deliver a parsed notice detail or a failure.
 */
package com.pritator.gzl.government.mvp

import com.pritator.gzl.government.bean.GovernmentDetailEntity

interface IGovernmentDetailView{
    fun onGovernmentDetail(entity: GovernmentDetailEntity)

    fun onGovernmentDetailFailed()
}
