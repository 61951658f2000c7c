/*
 * Shows each bank entry's name in the single text view of the shared filter-item layout, as
 * BaseQuickAdapter calls convert for each bound row.
 */
package com.pritator.gzl.card.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritator.gzl.card.R
import com.pritator.gzl.card.bean.ServiceBankEntity

class BankAdapter(data: List<ServiceBankEntity.BankBean>?) :
    BaseQuickAdapter<ServiceBankEntity.BankBean, BaseViewHolder>(
        R.layout.item_filter_view, data
    ) {
    override fun convert(helper: BaseViewHolder?, item: ServiceBankEntity.BankBean?) {
        // Returning early leaves a recycled row showing whatever text it held before.
        if (item == null || helper == null) {
            return
        }
        helper.getView<TextView>(R.id.tv_filter_item)?.text = item.name

    }

}
