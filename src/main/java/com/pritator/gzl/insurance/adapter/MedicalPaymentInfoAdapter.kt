/*
 * Fills each payment-record row of a nine-pair layout: tv01 to tv09 receive fixed captions read
 * through ResHelper, and tv01Content to tv09Content receive the matching bean values. The captions
 * are the same for every row and are reassigned on each bind, so only the Content views vary from
 * item to item.
 */
package com.pritator.gzl.insurance.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritator.gzl.insurance.R
import com.pritator.gzl.insurance.bean.MedicalPaymentInfoEntity
import com.pritator.gzl.insurance.util.ResHelper

class MedicalPaymentInfoAdapter(data: List<MedicalPaymentInfoEntity.PageBean.Bean>) :
        BaseQuickAdapter<MedicalPaymentInfoEntity.PageBean.Bean, BaseViewHolder>(R.layout.item_insurance_injure_common_use, data) {

    override fun convert(helper: BaseViewHolder?, item: MedicalPaymentInfoEntity.PageBean.Bean?) {
        // When the item is null, both the captions and the values are skipped, so that row keeps
        // whatever it held before.
        if(null != item){
            // Caption and value pairs must stay aligned by number: for example, tv03 gets the dwjn
            // caption and tv03Content gets the item's dwjn, so renumbering one side without the
            // other mislabels the value.
            helper?.getView<TextView>(R.id.tv01)?.text = ResHelper.getString(R.string.insurance_birth_payment_ssq)//缴费时期
            helper?.getView<TextView>(R.id.tv02)?.text = ResHelper.getString(R.string.insurance_birth_payment_jfjs)//缴费基数
            helper?.getView<TextView>(R.id.tv03)?.text = ResHelper.getString(R.string.insurance_birth_payment_dwjn)//单位缴纳
            helper?.getView<TextView>(R.id.tv04)?.text = ResHelper.getString(R.string.insurance_birth_payment_grjn)//个人交纳
            helper?.getView<TextView>(R.id.tv05)?.text = ResHelper.getString(R.string.insurance_birth_payment_jnze)//交纳总额
            helper?.getView<TextView>(R.id.tv06)?.text = ResHelper.getString(R.string.insurance_birth_payment_kx)//款项
            helper?.getView<TextView>(R.id.tv07)?.text = ResHelper.getString(R.string.insurance_birth_payment_tcq)//统筹区
            helper?.getView<TextView>(R.id.tv08)?.text = ResHelper.getString(R.string.insurance_birth_payment_jfbz)//缴费标注
            helper?.getView<TextView>(R.id.tv09)?.text = ResHelper.getString(R.string.insurance_birth_payment_xz)//险种

            // Values are passed straight through with no formatting and no replacement for null
            // fields.
            helper?.getView<TextView>(R.id.tv01Content)?.text = item?.ssq//缴费时期
            helper?.getView<TextView>(R.id.tv02Content)?.text = item?.jfjs//缴费基数

            helper?.getView<TextView>(R.id.tv03Content)?.text = item?.dwjn//单位缴纳

            helper?.getView<TextView>(R.id.tv04Content)?.text = item?.grjn//个人交纳
            helper?.getView<TextView>(R.id.tv05Content)?.text = item?.jnze//交纳总额
            helper?.getView<TextView>(R.id.tv06Content)?.text = item?.kx//款项
            helper?.getView<TextView>(R.id.tv07Content)?.text = item?.tcq//统筹区
            helper?.getView<TextView>(R.id.tv08Content)?.text = item?.jfbz//缴费标注
            helper?.getView<TextView>(R.id.tv09Content)?.text = item?.xz//险种
        }
    }
}
