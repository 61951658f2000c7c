/*
 * Lists MapIntentEntity entries by name in the same filter-item row layout used by the bank and
 * district adapters.
 */
package com.pritator.gzl.card.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritator.gzl.base.bean.MapIntentEntity
import com.pritator.gzl.card.R

class StringAdapter(data: List<MapIntentEntity>?) : BaseQuickAdapter<MapIntentEntity, BaseViewHolder>(R.layout.item_filter_view,data) {

    override fun convert(helper: BaseViewHolder?, item: MapIntentEntity?) {
        // A null item or holder leaves the row's old text in place.
        if (item == null || helper == null) {
            return
        }
        helper.getView<TextView>(R.id.tv_filter_item)?.text = item.name
    }
}
