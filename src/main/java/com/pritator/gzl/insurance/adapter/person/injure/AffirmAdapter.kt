/*
 * Binds injury affirmation records to item_insurance_injure_affirm. BaseQuickAdapter calls convert
 * once per bound position, and convert copies nine record fields into the layout's content views.
 */
package com.pritator.gzl.insurance.adapter.person.injure

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritator.gzl.insurance.R
import com.pritator.gzl.insurance.bean.person.injure.InjuryAffirmEntity

class AffirmAdapter(data: List<InjuryAffirmEntity.PageBean.ListBean>)
    : BaseQuickAdapter<InjuryAffirmEntity.PageBean.ListBean, BaseViewHolder>(R.layout.item_insurance_injure_affirm, data) {

    /**
     * Only content views are written here. Unlike the adapters on the common layout, no labels or
     * row visibility are set, so those come entirely from item_insurance_injure_affirm. A null
     * item skips every write and leaves the holder's previous text in place.
     */
    override fun convert(helper: BaseViewHolder?, item: InjuryAffirmEntity.PageBean.ListBean?) {
        if (item != null) {
            helper?.getView<TextView>(R.id.tvPersonalCodeContent)?.text = item.personalCode
            helper?.getView<TextView>(R.id.tvStartTimeContent)?.text = item.injuryStartTime
            helper?.getView<TextView>(R.id.tvDeclareDateContent)?.text = item.declareDate
            helper?.getView<TextView>(R.id.tvDecidedDateContent)?.text = item.decidedDate
            helper?.getView<TextView>(R.id.tvDisabilityVerificationDateContent)?.text = item.disabilityVerificationDate
            helper?.getView<TextView>(R.id.tvDecideConclusionContent)?.text = item.decideConclusion
            helper?.getView<TextView>(R.id.tvDisabilityGradeContent)?.text = item.disabilityGrade
            helper?.getView<TextView>(R.id.tvTreatmentIssueStatusContent)?.text = item.treatmentIssueStatus
            helper?.getView<TextView>(R.id.tvTreatmentTakeFlagContent)?.text = item.takeFlag
        }
    }
}
