/*
 * Shows injury medical account records in the shared item_insurance_injure_common_use layout. For
 * each position BaseQuickAdapter binds, convert sets six labels from string resources, hides rows
 * seven to nine, and fills the six matching content views from the record.
 */
package com.pritator.gzl.insurance.adapter.person.injure

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritator.gzl.insurance.R
import com.pritator.gzl.insurance.bean.person.injure.InjuryMedicalAccountsEntity
import com.pritator.gzl.insurance.util.ResHelper

class MedicalAccountsAdapter(data: List<InjuryMedicalAccountsEntity.PageBean.ListBean>)
    : BaseQuickAdapter<InjuryMedicalAccountsEntity.PageBean.ListBean, BaseViewHolder>(R.layout.item_insurance_injure_common_use, data) {
    /**
     * Nothing is written when item or helper is null, so the holder keeps its earlier labels and
     * values.
     */
    override fun convert(helper: BaseViewHolder?, item: InjuryMedicalAccountsEntity.PageBean.ListBean?) {
        if (item != null) {
            helper?.getView<TextView>(R.id.tv01)?.text = ResHelper.getString(R.string.insurance_injure_medical_accounts_ssq)
            helper?.getView<TextView>(R.id.tv02)?.text = ResHelper.getString(R.string.insurance_injure_medical_accounts_ddjgmc)
            helper?.getView<TextView>(R.id.tv03)?.text = ResHelper.getString(R.string.insurance_injure_medical_accounts_ylfze)
            helper?.getView<TextView>(R.id.tv04)?.text = ResHelper.getString(R.string.insurance_injure_medical_accounts_zhzf)
            helper?.getView<TextView>(R.id.tv05)?.text = ResHelper.getString(R.string.insurance_injure_medical_accounts_xjzf)
            helper?.getView<TextView>(R.id.tv06)?.text = ResHelper.getString(R.string.insurance_injure_medical_accounts_gstczf)
            // Rows seven to nine are set GONE on every bind because this record has only six
            // fields. Rows one to six are never made visible here, so they rely on the layout's
            // own visibility.
            helper?.getView<LinearLayout>(R.id.line_07)?.visibility = View.GONE
            helper?.getView<LinearLayout>(R.id.line_08)?.visibility = View.GONE
            helper?.getView<LinearLayout>(R.id.line_09)?.visibility = View.GONE

            // Fields map one to one onto tv01Content through tv06Content in the same order as the
            // labels above. For example, the zhzf label on tv04 pairs with item.zhzf on
            // tv04Content.
            helper?.getView<TextView>(R.id.tv01Content)?.text = item.ssq
            helper?.getView<TextView>(R.id.tv02Content)?.text = item.ddjgmc
            helper?.getView<TextView>(R.id.tv03Content)?.text = item.ylfze
            helper?.getView<TextView>(R.id.tv04Content)?.text = item.zhzf
            helper?.getView<TextView>(R.id.tv05Content)?.text = item.xjzf
            helper?.getView<TextView>(R.id.tv06Content)?.text = item.gstczf
        }
    }
}
