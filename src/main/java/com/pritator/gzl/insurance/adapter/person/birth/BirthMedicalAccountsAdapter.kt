/*
 * Renders one birth medical accounts record as nine label and value rows, using the shared
 * item_insurance_injure_common_use layout. Each bind first writes the fixed labels, taken from
 * string resources through ResHelper, into tv01 to tv09. It then writes the record's values into
 * the matching tv01Content to tv09Content, as received and with no conversion. Row visibility is
 * never set here, so the layout's own settings decide which rows show.
 */
package com.pritator.gzl.insurance.adapter.person.birth

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritator.gzl.insurance.R
import com.pritator.gzl.insurance.bean.person.birth.BirthMedicalAccountsEntity
import com.pritator.gzl.insurance.util.ResHelper

class BirthMedicalAccountsAdapter (data: List<BirthMedicalAccountsEntity.PageBean.ListBean>) : BaseQuickAdapter<BirthMedicalAccountsEntity.PageBean.ListBean, BaseViewHolder>(R.layout.item_insurance_injure_common_use, data){
    override fun convert(helper: BaseViewHolder?, item: BirthMedicalAccountsEntity.PageBean.ListBean?) {
        // A null record leaves both the labels and the values from the holder's previous bind.
        if (item != null) {
            // The labels are the same for every row, but they are set on each bind because each
            // adapter that uses this shared layout fills it differently.
            helper?.getView<TextView>(R.id.tv01)?.text=ResHelper.getString(R.string.insurance_birth_medical_accounts_grbh)
            helper?.getView<TextView>(R.id.tv02)?.text=ResHelper.getString(R.string.insurance_birth_medical_accounts_rylb)
            helper?.getView<TextView>(R.id.tv03)?.text=ResHelper.getString(R.string.insurance_birth_medical_accounts_ddjgmc)
            helper?.getView<TextView>(R.id.tv04)?.text=ResHelper.getString(R.string.insurance_birth_medical_accounts_yllb)
            helper?.getView<TextView>(R.id.tv05)?.text=ResHelper.getString(R.string.insurance_birth_medical_accounts_jsrq)
            helper?.getView<TextView>(R.id.tv06)?.text=ResHelper.getString(R.string.insurance_birth_medical_accounts_ylfze)
            helper?.getView<TextView>(R.id.tv07)?.text=ResHelper.getString(R.string.insurance_birth_medical_accounts_zhzf)
            helper?.getView<TextView>(R.id.tv08)?.text=ResHelper.getString(R.string.insurance_birth_medical_accounts_xjzf)
            helper?.getView<TextView>(R.id.tv09)?.text=ResHelper.getString(R.string.insurance_birth_medical_accounts_sytczf)

            // The value at position N must stay on the same N as its label, since reordering one
            // block without the other would mislabel the data.
            helper?.getView<TextView>(R.id.tv01Content)?.text=item.grbh
            helper?.getView<TextView>(R.id.tv02Content)?.text=item.rylb
            helper?.getView<TextView>(R.id.tv03Content)?.text=item.ddjgmc
            helper?.getView<TextView>(R.id.tv04Content)?.text=item.yllb
            helper?.getView<TextView>(R.id.tv05Content)?.text=item.jsrq
            helper?.getView<TextView>(R.id.tv06Content)?.text=item.ylfze
            helper?.getView<TextView>(R.id.tv07Content)?.text=item.zhzf
            helper?.getView<TextView>(R.id.tv08Content)?.text=item.xjzf
            helper?.getView<TextView>(R.id.tv09Content)?.text=item.sytczf
        }
    }
}
