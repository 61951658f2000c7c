/*
 * Binds one medical expense reimbursement record per list row into the item_medical_expense
 * layout. The library calls convert for each visible row with that row's holder and record. Each
 * of the record's sixteen fields is copied unchanged into the TextView whose id carries the same
 * name, with no formatting or calculation.
 */
package com.pritator.gzl.insurance.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritator.gzl.insurance.R
import com.pritator.gzl.insurance.bean.MedicalExpendReimbursementEnitity

/**
 * The list becomes the adapter's backing data, so later changes to it appear only after the
 * adapter is notified.
 */
class MedicalReimbursementInfoAdapter (data: MutableList<MedicalExpendReimbursementEnitity.PageBean.ListBean>) :
    BaseQuickAdapter<MedicalExpendReimbursementEnitity.PageBean.ListBean, BaseViewHolder>(
        R.layout.item_medical_expense,
        data
    ) {
    override fun convert(helper: BaseViewHolder?, item: MedicalExpendReimbursementEnitity.PageBean.ListBean?) {
        // A null record writes nothing, so the reused holder keeps whatever text it showed for an
        // earlier row.
        if (item != null) {
            // The ?. calls skip a null holder or a view that is not found, and a null field shows
            // as empty text.
            helper?.getView<TextView>(R.id.tv_personalCode)?.text=item.personalCode
            helper?.getView<TextView>(R.id.tv_settlementDate)?.text=item.settlementDate
            helper?.getView<TextView>(R.id.tv_orgName)?.text=item.orgName
            helper?.getView<TextView>(R.id.tv_orgCode)?.text=item.orgCode
            helper?.getView<TextView>(R.id.tv_medicalType)?.text=item.medicalType
            helper?.getView<TextView>(R.id.tv_totalCost)?.text=item.totalCost
            helper?.getView<TextView>(R.id.tv_accountPay)?.text=item.accountPay
            helper?.getView<TextView>(R.id.tv_overAllPay)?.text=item.overAllPay
            helper?.getView<TextView>(R.id.tv_cashPay)?.text=item.cashPay
            helper?.getView<TextView>(R.id.tv_civilServiceAllowance)?.text=item.civilServiceAllowance
            helper?.getView<TextView>(R.id.tv_healthPay)?.text=item.healthPay
            helper?.getView<TextView>(R.id.tv_retirementOverAllPay)?.text=item.retirementOverAllPay
            helper?.getView<TextView>(R.id.tv_hospitalPay)?.text=item.hospitalPay
            helper?.getView<TextView>(R.id.tv_bigInsurancePay)?.text=item.bigInsurancePay
            helper?.getView<TextView>(R.id.tv_hospitalizationNo)?.text=item.hospitalizationNo
            helper?.getView<TextView>(R.id.tv_documentNo)?.text=item.documentNo
        }

    }
}
