/*
 * Callbacks that InfoListPresenter uses to deliver an information notice page or a failure.
 */
package com.pritator.gzl.government.mvp

import com.pritator.gzl.government.bean.InfoNoticeEntity

interface IInfoListView{
    fun onInfoNoticeList(noticeEntity: InfoNoticeEntity)

    fun onInfoNoticeListFail()
}
