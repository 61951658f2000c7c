/*
 * Renders one birth salary record in the shared item_insurance_injure_common_use layout, using
 * eight of its nine label and value rows. The labels come from string resources through ResHelper.
 * The record's eight fields fill tv01Content to tv08Content, and row 9 is hidden because there is
 * no ninth field. Rows 4 to 8 keep whatever visibility the layout gives them.
 */
package com.pritator.gzl.insurance.adapter.person.birth

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritator.gzl.insurance.R
import com.pritator.gzl.insurance.bean.person.birth.BirthProvidesSalaryEntity
import com.pritator.gzl.insurance.util.ResHelper

class BirthProvidesSalaryAdapter (data: List<BirthProvidesSalaryEntity.PageBean.ListBean>) : BaseQuickAdapter<BirthProvidesSalaryEntity.PageBean.ListBean, BaseViewHolder>(R.layout.item_insurance_injure_common_use, data){
    override fun convert(helper: BaseViewHolder?, item: BirthProvidesSalaryEntity.PageBean.ListBean?) {
        // A null record changes nothing, so the row keeps the labels, the values and the row 9
        // visibility from its last bind.
        if (item != null) {
            helper?.getView<TextView>(R.id.tv01)?.text =
                ResHelper.getString(R.string.insurance_birth_provides_salary_grbh)
            helper?.getView<TextView>(R.id.tv02)?.text =
                ResHelper.getString(R.string.insurance_birth_provides_salary_dwbh)
            helper?.getView<TextView>(R.id.tv03)?.text =
                ResHelper.getString(R.string.insurance_birth_provides_salary_jsq)
            helper?.getView<TextView>(R.id.tv04)?.text =
                ResHelper.getString(R.string.insurance_birth_provides_salary_syfssj)
            helper?.getView<TextView>(R.id.tv05)?.text =
                ResHelper.getString(R.string.insurance_birth_provides_salary_sydylb)
            helper?.getView<TextView>(R.id.tv06)?.text =
                ResHelper.getString(R.string.insurance_birth_provides_salary_dyje)
            helper?.getView<TextView>(R.id.tv07)?.text =
                ResHelper.getString(R.string.insurance_birth_provides_salary_dyzfzt)
            helper?.getView<TextView>(R.id.tv08)?.text =
                ResHelper.getString(R.string.insurance_injure_provides_salary_jbrq)
            // GONE removes the unused ninth row and takes no space. tv09 and tv09Content are never
            // written, so they would show the layout's default text if the row were visible.
            helper?.getView<LinearLayout>(R.id.line_09)?.visibility=View.GONE

            // Values are copied unchanged, with no formatting or conversion.
            helper?.getView<TextView>(R.id.tv01Content)?.text=item.grbh
            helper?.getView<TextView>(R.id.tv02Content)?.text=item.dwbh
            helper?.getView<TextView>(R.id.tv03Content)?.text=item.jsq
            helper?.getView<TextView>(R.id.tv04Content)?.text=item.syfssj
            helper?.getView<TextView>(R.id.tv05Content)?.text=item.sydylb
            helper?.getView<TextView>(R.id.tv06Content)?.text=item.dyje
            helper?.getView<TextView>(R.id.tv07Content)?.text=item.dyzfzt
            helper?.getView<TextView>(R.id.tv08Content)?.text=item.jbrq
        }
    }
}
