/*
 * Displays injury payment records in the shared item_insurance_injure_common_use layout, filling
 * all nine rows. For each bound position BaseQuickAdapter calls convert. convert writes nine
 * labels from string resources, sets rows four to nine visible, and then copies nine record fields
 * into the matching Content views. Other adapters use the same layout and hide some of these rows.
 */
package com.pritator.gzl.insurance.adapter.person.injure

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritator.gzl.insurance.R
import com.pritator.gzl.insurance.bean.person.injure.InjuryPaymentRecordEntity
import com.pritator.gzl.insurance.util.ResHelper

class PaymentAdapter(data: List<InjuryPaymentRecordEntity.PageBean.ListBean>)
    : BaseQuickAdapter<InjuryPaymentRecordEntity.PageBean.ListBean, BaseViewHolder>(R.layout.item_insurance_injure_common_use, data) {
    /**
     * If item is null the whole block is skipped. Labels, row visibility and values all stay as
     * the holder last had them.
     */
    override fun convert(helper: BaseViewHolder?, item: InjuryPaymentRecordEntity.PageBean.ListBean?) {
        if (item != null) {
            helper?.getView<TextView>(R.id.tv01)?.text = ResHelper.getString(R.string.insurance_injure_payment_ssq)
            helper?.getView<TextView>(R.id.tv02)?.text = ResHelper.getString(R.string.insurance_injure_payment_jfjs)
            helper?.getView<TextView>(R.id.tv03)?.text = ResHelper.getString(R.string.insurance_injure_payment_dwjn)
            helper?.getView<TextView>(R.id.tv04)?.text = ResHelper.getString(R.string.insurance_injure_payment_grjn)
            helper?.getView<TextView>(R.id.tv05)?.text = ResHelper.getString(R.string.insurance_injure_payment_jnze)
            helper?.getView<TextView>(R.id.tv06)?.text = ResHelper.getString(R.string.insurance_injure_payment_kx)
            helper?.getView<TextView>(R.id.tv07)?.text = ResHelper.getString(R.string.insurance_injure_payment_tcq)
            helper?.getView<TextView>(R.id.tv08)?.text = ResHelper.getString(R.string.insurance_injure_payment_jfbz)
            helper?.getView<TextView>(R.id.tv09)?.text = ResHelper.getString(R.string.insurance_injure_payment_xz)

            // Rows four to nine are set VISIBLE on every bind rather than left to the layout
            // default. They therefore show whatever visibility their containers had before this
            // bind. Rows one to three are not touched and keep their inflated visibility.
            helper?.getView<LinearLayout>(R.id.line_04)?.visibility = View.VISIBLE
            helper?.getView<LinearLayout>(R.id.line_05)?.visibility = View.VISIBLE
            helper?.getView<LinearLayout>(R.id.line_06)?.visibility = View.VISIBLE
            helper?.getView<LinearLayout>(R.id.line_07)?.visibility = View.VISIBLE
            helper?.getView<LinearLayout>(R.id.line_08)?.visibility = View.VISIBLE
            helper?.getView<LinearLayout>(R.id.line_09)?.visibility = View.VISIBLE

            // Each of the nine fields lands in the Content view numbered like its label. For
            // example, the jnze label on tv05 pairs with item.jnze on tv05Content, and the xz
            // label on tv09 pairs with item.xz on tv09Content.
            helper?.getView<TextView>(R.id.tv01Content)?.text = item.ssq
            helper?.getView<TextView>(R.id.tv02Content)?.text = item.jfjs
            helper?.getView<TextView>(R.id.tv03Content)?.text = item.dwjn
            helper?.getView<TextView>(R.id.tv04Content)?.text = item.grjn
            helper?.getView<TextView>(R.id.tv05Content)?.text = item.jnze
            helper?.getView<TextView>(R.id.tv06Content)?.text = item.kx
            helper?.getView<TextView>(R.id.tv07Content)?.text = item.tcq
            helper?.getView<TextView>(R.id.tv08Content)?.text = item.jfbz
            helper?.getView<TextView>(R.id.tv09Content)?.text = item.xz
        }
    }
}
