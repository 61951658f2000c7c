/*
 * Fills one designated-hospital row with the name, phone, area and address taken from the bean.
 * Each field is checked with isNullOrEmpty, so a null value is written as an empty string rather
 * than null, while any non-empty value, such as a phone number, is shown unchanged.
 */
package com.pritator.gzl.insurance.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritator.gzl.insurance.R
import com.pritator.gzl.insurance.bean.MedicalDesignateHospitalEntity

class MedicalDesignateHospitalAdapter(data: List<MedicalDesignateHospitalEntity.PageBean.BankListBean>) :
        BaseQuickAdapter<MedicalDesignateHospitalEntity.PageBean.BankListBean, BaseViewHolder>(R.layout.item_designate_hospital, data) {

    override fun convert(helper: BaseViewHolder?, item: MedicalDesignateHospitalEntity.PageBean.BankListBean?) {
        if (item != null) {
            helper?.getView<TextView>(R.id.tv_designate_name)?.text = if (item.jgmc.isNullOrEmpty()) "" else item.jgmc
            helper?.getView<TextView>(R.id.tv_designate_phone)?.text = if (item.lxdh.isNullOrEmpty()) "" else item.lxdh
            helper?.getView<TextView>(R.id.tv_designate_area)?.text = if (item.tcqh.isNullOrEmpty()) "" else item.tcqh
            helper?.getView<TextView>(R.id.tv_designate_address)?.text = if (item.txdz.isNullOrEmpty()) "" else item.txdz
        }
    }
}
