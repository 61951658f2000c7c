/*
 * Binds each bank entry's name into tv_filter_item; the list it takes may be null and is passed
 * straight to BaseQuickAdapter.
 */
package com.pritator.gzl.register.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritator.gzl.register.R
import com.pritator.gzl.register.bean.ApplyInformationEntity

class BankAdapter(data: List<ApplyInformationEntity.Bean>?)
    : BaseQuickAdapter<ApplyInformationEntity.Bean, BaseViewHolder>(R.layout.item_filter_view, data) {

    /**
     * Nothing is bound for a null holder or item.
     */
    override fun convert(helper: BaseViewHolder?, item: ApplyInformationEntity.Bean?) {
        if (item == null || helper == null) {
            return
        }
        helper.getView<TextView>(R.id.tv_filter_item)?.text = item.name
    }
}
