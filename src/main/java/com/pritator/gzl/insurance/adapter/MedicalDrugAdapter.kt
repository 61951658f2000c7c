/*
 * Binds drug query results one bean per row, writing six fields straight into TextViews: zwmc goes
 * to the name, ypbm to the coding, sflb to the type, sfdj to the grade, jx to the dosage form and
 * gg to the specifications. Nothing is formatted or defaulted, and a null item leaves the row
 * unchanged.
 */
package com.pritator.gzl.insurance.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritator.gzl.insurance.R
import com.pritator.gzl.insurance.bean.MedicalDrugEntity

class MedicalDrugAdapter(data: List<MedicalDrugEntity.PageBean.BankListBean>) : BaseQuickAdapter<MedicalDrugEntity.PageBean.BankListBean, BaseViewHolder>(R.layout.item_drug_query, data) {

    override fun convert(helper: BaseViewHolder?, item: MedicalDrugEntity.PageBean.BankListBean?) {
        if (item != null) {
            helper?.getView<TextView>(R.id.tv_drug_name)?.text = item.zwmc
            helper?.getView<TextView>(R.id.tv_Drug_coding)?.text = item.ypbm
            helper?.getView<TextView>(R.id.tv_Drug_type)?.text = item.sflb
            helper?.getView<TextView>(R.id.tv_Drug_grade)?.text = item.sfdj
            helper?.getView<TextView>(R.id.tv_Drug_dosage_form)?.text = item.jx
            helper?.getView<TextView>(R.id.tv_Drug_specifications)?.text = item.gg
        }
    }
}
