/*
 * Shows each bank's name in the shared single-text filter row; when either the item or the holder
 * is null, the row is left untouched.
 */
package com.pritator.gzl.insurance.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritator.gzl.insurance.R
import com.pritator.gzl.insurance.bean.ServiceBankEntity

class BankAdapter(data: List<ServiceBankEntity.BankBean>?) :
        BaseQuickAdapter<ServiceBankEntity.BankBean, BaseViewHolder>(R.layout.item_filter_view, data) {

    override fun convert(helper: BaseViewHolder?, item: ServiceBankEntity.BankBean?) {
        if (item != null && helper != null) {
            helper.getView<TextView>(R.id.tv_filter_item)?.text = item.name
        }
    }
}
