/*
 * Fills the shared filter-item layout with each district's area name, one text view per row, as
 * BaseQuickAdapter binds each position.
 */
package com.pritator.gzl.card.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritator.gzl.card.R
import com.pritator.gzl.card.bean.DistrictEntity

class DistrictAdapter(data: List<DistrictEntity.DistrictBean>?) :
    BaseQuickAdapter<DistrictEntity.DistrictBean, BaseViewHolder>(
        R.layout.item_filter_view, data
    ) {
    override fun convert(helper: BaseViewHolder?, item: DistrictEntity.DistrictBean?) {
        // Returning early leaves a recycled row showing its previous text.
        if (item == null || helper == null) {
            return
        }
        helper.getView<TextView>(R.id.tv_filter_item)?.text = item.areaName

    }
}
