/*
 * Fills each row's tv_filter_item with the area entry's text field, using the shared
 * item_filter_view layout.
 */
package com.pritator.gzl.register.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritator.gzl.register.R
import com.pritator.gzl.register.bean.AreaEntity

class AreaAdapter(data: List<AreaEntity.Bean>)
    : BaseQuickAdapter<AreaEntity.Bean, BaseViewHolder>(R.layout.item_filter_view, data) {

    /**
     * Binding is skipped when the holder or item is null, so a reused row keeps its old text.
     */
    override fun convert(helper: BaseViewHolder?, item: AreaEntity.Bean?) {
        if (item == null || helper == null) {
            return
        }
        helper.getView<TextView>(R.id.tv_filter_item)?.text = item.text
    }
}
