/*
 * Callbacks that InfoDetailActivity implements to receive a notice detail or a failure.
 */
package com.pritator.gzl.government.mvp

import com.pritator.gzl.information.bean.InfoDetailEntity

interface IInfoDetailView{
    fun onInfoNoticeDetail(entity: InfoDetailEntity)

    fun onInfoNoticeDetailFail()
}
