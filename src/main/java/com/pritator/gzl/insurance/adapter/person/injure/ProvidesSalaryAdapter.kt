/*
 * Binds each salary record of a paged result into an item layout that has labels paired with
 * values, one row per record. The record list and layout go to BaseQuickAdapter, which calls
 * convert for each row it shows. convert first sets eight fixed labels from string resources. It
 * then copies the record's eight fields into the matching content views.
 */
package com.pritator.gzl.insurance.adapter.person.injure

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritator.gzl.insurance.R
import com.pritator.gzl.insurance.bean.person.injure.InjuryProvidesSalaryRecordEntity
import com.pritator.gzl.insurance.util.ResHelper

class ProvidesSalaryAdapter(data: List<InjuryProvidesSalaryRecordEntity.PageBean.ListBean>) : BaseQuickAdapter<InjuryProvidesSalaryRecordEntity.PageBean.ListBean, BaseViewHolder>(R.layout.item_insurance_injure_common_use, data) {

    /**
     * All labels are set on every bind, because a recycled row keeps whatever text it held before.
     */
    override fun convert(helper: BaseViewHolder?, item: InjuryProvidesSalaryRecordEntity.PageBean.ListBean?) {
        // A null record returns early, so a recycled row keeps its previous contents.
        item ?: return
        helper?.getView<TextView>(R.id.tv01)?.text = ResHelper.getString(R.string.insurance_injure_provides_salary_grbh)
        helper?.getView<TextView>(R.id.tv02)?.text = ResHelper.getString(R.string.insurance_injure_provides_salary_dwbh)
        helper?.getView<TextView>(R.id.tv03)?.text = ResHelper.getString(R.string.insurance_injure_provides_salary_gsfssj)
        helper?.getView<TextView>(R.id.tv04)?.text = ResHelper.getString(R.string.insurance_injure_provides_salary_dylb)
        helper?.getView<TextView>(R.id.tv05)?.text = ResHelper.getString(R.string.insurance_injure_provides_salary_gsdyje)
        helper?.getView<TextView>(R.id.tv06)?.text = ResHelper.getString(R.string.insurance_injure_provides_salary_ksny)
        helper?.getView<TextView>(R.id.tv07)?.text = ResHelper.getString(R.string.insurance_injure_provides_salary_zzny)
        helper?.getView<TextView>(R.id.tv08)?.text = ResHelper.getString(R.string.insurance_injure_provides_salary_jbrq)
        // The layout has a ninth row, which is hidden because this record has only eight fields to
        // show.
        helper?.getView<LinearLayout>(R.id.line_09)?.visibility = View.GONE

        // Each tvNNContent shows the field that belongs to label tvNN, and a null field leaves
        // that TextView empty.
        helper?.getView<TextView>(R.id.tv01Content)?.text = item.grbh
        helper?.getView<TextView>(R.id.tv02Content)?.text = item.dwbh
        helper?.getView<TextView>(R.id.tv03Content)?.text = item.gsfssj
        helper?.getView<TextView>(R.id.tv04Content)?.text = item.dylb
        helper?.getView<TextView>(R.id.tv05Content)?.text = item.gsdyje
        helper?.getView<TextView>(R.id.tv06Content)?.text = item.ksny
        helper?.getView<TextView>(R.id.tv07Content)?.text = item.zzny
        helper?.getView<TextView>(R.id.tv08Content)?.text = item.jbrq
    }
}
