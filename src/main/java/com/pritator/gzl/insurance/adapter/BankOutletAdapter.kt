/*
 * Lists bank outlets with a running number before each name, plus phone, distance and address, and
 * sends taps on the navigation area to the MyInterface listener given to the constructor. The
 * constructor casts the incoming list of Any to a mutable list of BankListBean before the base
 * class receives it, so the elements are treated as that type.
 */
package com.pritator.gzl.insurance.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritator.gzl.base.utils.NoUnderlineSpanUtil
import com.pritator.gzl.insurance.R
import com.pritator.gzl.insurance.bean.BankOutletEntity

class BankOutletAdapter(data: List<Any>?, l: MyInterface) :
    BaseQuickAdapter<BankOutletEntity.PageBean.BankListBean, BaseViewHolder>(
        R.layout.item_base_bank_list2,
        data as MutableList<BankOutletEntity.PageBean.BankListBean>
    ) {
    private var listener: MyInterface? = null
    override fun convert(helper: BaseViewHolder?, item: BankOutletEntity.PageBean.BankListBean?) {
        if (item != null) {

            // Numbering is 1-based, e.g. adapter position 0 shows "1." followed by the name.
            helper?.getView<TextView>(R.id.tv_bank_name)?.text = "${(helper?.adapterPosition ?: 0) + 1}." + item?.name
            helper?.getView<TextView>(R.id.tv_bank_phone)?.text = item?.telephone
            helper?.getView<TextView>(R.id.tv_bank_distance)?.text = item?.distance
            helper?.getView<TextView>(R.id.tv_bank_address)?.text = item?.address

            NoUnderlineSpanUtil.changeTextStyle(helper?.getView<TextView>(R.id.tv_bank_phone))
            helper?.getView<FrameLayout>(R.id.flNavigation)?.setOnClickListener(object : View.OnClickListener{
                override fun onClick(p0: View?) {
                    // Reads layoutPosition at click time, so the index reported is the row's
                    // current place, not the one it had when bound.
                    listener?.onNavigation(helper.layoutPosition)
                }
            })
        }
    }

    interface MyInterface {
        fun onNavigation(position: Int)
        fun onPhoneCall(text: String)
    }

    /**
     * Property initializers and init blocks run in declaration order, so this runs after listener
     * is set to null; placed above that line, the listener would be reset to null.
     */
    init {
        listener = l
    }
}
