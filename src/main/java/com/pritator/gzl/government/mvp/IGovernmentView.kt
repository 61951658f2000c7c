/*
 * Callbacks that GovernmentPresenter uses to deliver each notice page or a failure.
 */
package com.pritator.gzl.government.mvp

import com.pritator.gzl.government.bean.GovernmentNoticeEntity

interface IGovernmentView{
    fun onGovernmentNotice(noticeEntity: GovernmentNoticeEntity)

    fun onGovernmentNoticeFail()
}
