/*
 * Binds one medical consumption record per row, copying five bean fields straight into TextViews
 * without formatting or defaults. The view ids fix the mapping: for example, jsrq fills
 * tv_settlement_date, fwjgmc fills tv_organization_name and zhzf fills tv_account_payment. A null
 * item is skipped, and the row keeps what it showed before.
 */
package com.pritator.gzl.insurance.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritator.gzl.insurance.R
import com.pritator.gzl.insurance.bean.MedicalConsumptionEntity

class MedicalConsumptionAdapter(data: List<MedicalConsumptionEntity.PageBean.BankListBean>) :
        BaseQuickAdapter<MedicalConsumptionEntity.PageBean.BankListBean, BaseViewHolder>(R.layout.item_medical_consumption, data) {

    override fun convert(helper: BaseViewHolder?, item: MedicalConsumptionEntity.PageBean.BankListBean?) {
        if (item != null) {
            helper?.getView<TextView>(R.id.tv_settlement_date)?.text = item.jsrq
            helper?.getView<TextView>(R.id.tv_organization_name)?.text = item.fwjgmc
            helper?.getView<TextView>(R.id.tv_medical_category)?.text = item.yllb
            helper?.getView<TextView>(R.id.tv_document_no)?.text = item.djh
            helper?.getView<TextView>(R.id.tv_account_payment)?.text = item.zhzf
        }
    }
}
