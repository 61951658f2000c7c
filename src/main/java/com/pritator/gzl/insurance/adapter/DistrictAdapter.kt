/*
 * Writes each district's areaName into the shared filter row, the same layout BankAdapter fills
 * with bank names; a null item or holder leaves the row untouched.
 */
package com.pritator.gzl.insurance.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritator.gzl.insurance.R
import com.pritator.gzl.insurance.bean.DistrictEntity

class DistrictAdapter(data: List<DistrictEntity.DistrictBean>?) :
        BaseQuickAdapter<DistrictEntity.DistrictBean, BaseViewHolder>(R.layout.item_filter_view, data) {

    override fun convert(helper: BaseViewHolder?, item: DistrictEntity.DistrictBean?) {
        if (item != null && helper != null) {
            helper.getView<TextView>(R.id.tv_filter_item)?.text = item.areaName
        }
    }
}
