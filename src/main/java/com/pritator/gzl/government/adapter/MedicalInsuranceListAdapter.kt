/*
 * Binds medical insurance notice items to rows, showing only the formatted publish time and the
 * title, with no picture or read-state color. The caller's untyped list is cast to the item type.
 */
package com.pritator.gzl.government.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritator.gzl.base.utils.TimeUtils
import com.pritator.gzl.government.bean.MedicalInsuranceEntity
import com.pritator.gzl.insurance.R

/**
 * 医疗保险资讯
 */
class MedicalInsuranceListAdapter(data: MutableList<Any>?) :
    BaseQuickAdapter<MedicalInsuranceEntity.InfoNoticePage.InfoNoticeInfo, BaseViewHolder>(
            R.layout.item_info_view,
            data as MutableList<MedicalInsuranceEntity.InfoNoticePage.InfoNoticeInfo>
    ) {

    override fun convert(
            helper: BaseViewHolder,
            item: MedicalInsuranceEntity.InfoNoticePage.InfoNoticeInfo?
    ) {
        // A null item leaves the row's previous text unchanged.
        item?.let {
            helper.getView<TextView>(R.id.tv_info_item_time).text = TimeUtils.strToStr(item.publishTime)
            helper.getView<TextView>(R.id.tv_info_item_content).text = item.title
        }
    }


}
