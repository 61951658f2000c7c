/*
 * Renders injury medical cost records into the shared item_insurance_injure_common_use layout and
 * uses all nine label and content rows. BaseQuickAdapter calls convert for each bound position.
 * convert first writes the nine labels from string resources, then the nine record fields into the
 * matching Content views.
 */
package com.pritator.gzl.insurance.adapter.person.injure

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritator.gzl.insurance.R
import com.pritator.gzl.insurance.bean.person.injure.InjuryMedicalCostsEntity
import com.pritator.gzl.insurance.util.ResHelper

class MedicalCostsAdapter(data: List<InjuryMedicalCostsEntity.PageBean.ListBean>)
    : BaseQuickAdapter<InjuryMedicalCostsEntity.PageBean.ListBean, BaseViewHolder>(R.layout.item_insurance_injure_common_use, data) {
    /**
     * No line container visibility is set here, unlike the other adapters on this layout. Every
     * row therefore shows with the visibility the layout inflates it with. A null item skips all
     * writes and leaves the holder unchanged.
     */
    override fun convert(helper: BaseViewHolder?, item: InjuryMedicalCostsEntity.PageBean.ListBean?) {
        if (item != null) {
            helper?.getView<TextView>(R.id.tv01)?.text = ResHelper.getString(R.string.insurance_injure_medical_costs_grbh)
            helper?.getView<TextView>(R.id.tv02)?.text = ResHelper.getString(R.string.insurance_injure_medical_costs_rylb)
            helper?.getView<TextView>(R.id.tv03)?.text = ResHelper.getString(R.string.insurance_injure_medical_costs_ddjgmc)
            helper?.getView<TextView>(R.id.tv04)?.text = ResHelper.getString(R.string.insurance_injure_medical_costs_yllb)
            helper?.getView<TextView>(R.id.tv05)?.text = ResHelper.getString(R.string.insurance_injure_medical_costs_jsDate)
            helper?.getView<TextView>(R.id.tv06)?.text = ResHelper.getString(R.string.insurance_injure_medical_costs_ylfze)
            helper?.getView<TextView>(R.id.tv07)?.text = ResHelper.getString(R.string.insurance_injure_medical_costs_Zhzf)
            helper?.getView<TextView>(R.id.tv08)?.text = ResHelper.getString(R.string.insurance_injure_medical_costs_Xxzf)
            helper?.getView<TextView>(R.id.tv09)?.text = ResHelper.getString(R.string.insurance_injure_medical_costs_gstczf)

            // Labels and values are paired by number. tv07 carries the Zhzf label and tv07Content
            // shows item.zhzf, while tv08 carries the Xxzf label and tv08Content shows item.xxzf.
            // Reordering one side without the other would put values under the wrong labels.
            helper?.getView<TextView>(R.id.tv01Content)?.text = item.grbh
            helper?.getView<TextView>(R.id.tv02Content)?.text = item.rylb
            helper?.getView<TextView>(R.id.tv03Content)?.text = item.ddjgmc
            helper?.getView<TextView>(R.id.tv04Content)?.text = item.yllb
            helper?.getView<TextView>(R.id.tv05Content)?.text = item.jsDate
            helper?.getView<TextView>(R.id.tv06Content)?.text = item.ylfze
            helper?.getView<TextView>(R.id.tv07Content)?.text = item.zhzf
            helper?.getView<TextView>(R.id.tv08Content)?.text = item.xxzf
            helper?.getView<TextView>(R.id.tv09Content)?.text = item.gstczf
        }
    }
}
