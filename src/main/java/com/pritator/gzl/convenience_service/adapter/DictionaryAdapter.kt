/*
 * Shows each dictionary entry's name in tv_filter_item of an item_filter_view row; the list given
 * to the constructor becomes the BaseQuickAdapter data, and rows with a null item stay unbound.
 */
package com.pritator.gzl.convenience_service.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritator.gzl.convenience_service.R
import com.pritator.gzl.convenience_service.bean.AllDictionaryEntity

/**
 * @describe 字符串适配器
 */
class DictionaryAdapter(data: List<AllDictionaryEntity.Bean>?) :
    BaseQuickAdapter<AllDictionaryEntity.Bean, BaseViewHolder>(R.layout.item_filter_view, data) {

    override fun convert(helper: BaseViewHolder?, item: AllDictionaryEntity.Bean?) {
        if (item != null) {
            helper?.getView<TextView>(R.id.tv_filter_item)?.text=item.name
        }
    }
}
