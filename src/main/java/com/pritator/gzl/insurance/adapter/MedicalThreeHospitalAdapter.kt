/*
 * Fills one hospital row of item_three_hospital from a list entry. Four fields go into the name,
 * phone, area and address views, and then the phone view is passed to NoUnderlineSpanUtil.
 */
package com.pritator.gzl.insurance.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritator.gzl.base.utils.NoUnderlineSpanUtil
import com.pritator.gzl.insurance.R
import com.pritator.gzl.insurance.bean.MedicalHospitalEntity

class MedicalThreeHospitalAdapter(data: List<MedicalHospitalEntity.PageBean.BankListBean>) : BaseQuickAdapter<MedicalHospitalEntity.PageBean.BankListBean, BaseViewHolder>(
    R.layout.item_three_hospital,
    data
){
    override fun convert(helper: BaseViewHolder?, item: MedicalHospitalEntity.PageBean.BankListBean?) {
        if (item != null) {
            helper?.getView<TextView>(R.id.tv_hospitals_name)?.text=item.jgmc
            helper?.getView<TextView>(R.id.tv_phone)?.text=item.lxdh
            helper?.getView<TextView>(R.id.tv_area)?.text=item.tcqh
            helper?.getView<TextView>(R.id.tv_address)?.text=item.txdz
            // This runs after the phone text is set, so the style change acts on this row's number
            // rather than on text left from a previous bind.
            NoUnderlineSpanUtil.changeTextStyle(helper?.getView<TextView>(R.id.tv_phone))
        }
    }
}
