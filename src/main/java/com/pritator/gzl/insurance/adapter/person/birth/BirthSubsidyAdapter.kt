/*
 * Binds birth subsidy records to rows of the shared item_insurance_injure_common_use layout, one
 * record per list item. BaseQuickAdapter inflates that layout and calls convert for each position
 * it binds. convert writes a label into each numbered tvNN view and the matching record field into
 * its tvNNContent view. It uses eight of the nine rows and hides the ninth.
 */
package com.pritator.gzl.insurance.adapter.person.birth

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritator.gzl.insurance.R
import com.pritator.gzl.insurance.bean.person.birth.BirthSubsidyEntity
import com.pritator.gzl.insurance.util.ResHelper

class BirthSubsidyAdapter(data: List<BirthSubsidyEntity.PageBean.ListBean>)
    : BaseQuickAdapter<BirthSubsidyEntity.PageBean.ListBean, BaseViewHolder>(R.layout.item_insurance_injure_common_use, data) {
    /**
     * Labels are looked up from string resources and written on every bind. The same layout is
     * used by the injury adapters, which put different labels in these tvNN views. When item is
     * null nothing is written, and the holder keeps whatever it showed before.
     */
    override fun convert(helper: BaseViewHolder?, item: BirthSubsidyEntity.PageBean.ListBean?) {
        if (item != null) {
            helper?.getView<TextView>(R.id.tv01)?.text = ResHelper.getString(R.string.insurance_birth_subsidy_grbh)
            helper?.getView<TextView>(R.id.tv02)?.text = ResHelper.getString(R.string.insurance_birth_subsidy_dwbh)
            helper?.getView<TextView>(R.id.tv03)?.text = ResHelper.getString(R.string.insurance_birth_subsidy_jsq)
            helper?.getView<TextView>(R.id.tv04)?.text = ResHelper.getString(R.string.insurance_birth_subsidy_syfsDate)
            helper?.getView<TextView>(R.id.tv05)?.text = ResHelper.getString(R.string.insurance_birth_subsidy_sydylb)
            helper?.getView<TextView>(R.id.tv06)?.text = ResHelper.getString(R.string.insurance_birth_subsidy_dyje)
            helper?.getView<TextView>(R.id.tv07)?.text = ResHelper.getString(R.string.insurance_birth_subsidy_dyzfzt)
            helper?.getView<TextView>(R.id.tv08)?.text = ResHelper.getString(R.string.insurance_birth_subsidy_jbDate)
            // This record has only eight fields, so row nine's LinearLayout is hidden, which
            // removes its label and content together. Rows one to eight keep the visibility the
            // layout inflates them with.
            helper?.getView<LinearLayout>(R.id.line_09)?.visibility = View.GONE

            // Each value goes into the Content view numbered like its label. For example, tv04
            // gets the syfsDate label and tv04Content gets item.syfsDate, so the numbers on both
            // sides must stay paired.
            helper?.getView<TextView>(R.id.tv01Content)?.text = item.grbh
            helper?.getView<TextView>(R.id.tv02Content)?.text = item.dwbh
            helper?.getView<TextView>(R.id.tv03Content)?.text = item.jsq
            helper?.getView<TextView>(R.id.tv04Content)?.text = item.syfsDate
            helper?.getView<TextView>(R.id.tv05Content)?.text = item.sydylb
            helper?.getView<TextView>(R.id.tv06Content)?.text = item.dyje
            helper?.getView<TextView>(R.id.tv07Content)?.text = item.dyzfzt
            helper?.getView<TextView>(R.id.tv08Content)?.text = item.jbDate
        }
    }

}
