/*
 * Shows each MapIntentEntity's name as one line of the item_filter_view layout, and shows none of
 * the entity's other fields.
 */
package com.pritator.gzl.insurance.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritator.gzl.base.bean.MapIntentEntity
import com.pritator.gzl.insurance.R

class StringAdapter(data: List<MapIntentEntity>?) :
    BaseQuickAdapter<MapIntentEntity, BaseViewHolder>(R.layout.item_filter_view, data) {
    override fun convert(helper: BaseViewHolder?, item: MapIntentEntity?) {
        // A null item leaves the reused row's old text in place.
        if (item != null&&helper!=null) {
            helper.getView<TextView>(R.id.tv_filter_item)?.text=item.name
        }
    }
}
