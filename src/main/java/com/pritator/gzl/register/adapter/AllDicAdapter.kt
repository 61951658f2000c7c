/*
 * Shows each dictionary entry's name in tv_filter_item of the item_filter_view row layout.
 */
package com.pritator.gzl.register.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritator.gzl.register.R
import com.pritator.gzl.register.bean.AllDictionaryEntity

class AllDicAdapter(data: List<AllDictionaryEntity.Bean>)
    : BaseQuickAdapter<AllDictionaryEntity.Bean, BaseViewHolder>(R.layout.item_filter_view, data) {

    /**
     * A null holder or item returns early, leaving the row's previous text in place.
     */
    override fun convert(helper: BaseViewHolder?, item: AllDictionaryEntity.Bean?) {
        if (item == null || helper == null) {
            return
        }
        helper.getView<TextView>(R.id.tv_filter_item)?.text = item.name
    }
}
