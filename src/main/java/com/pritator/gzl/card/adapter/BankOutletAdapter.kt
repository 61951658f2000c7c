/*
 * Renders bank outlet rows: a numbered name, phone, distance, address, and a collapsible panel of
 * handling contents that opens and closes when the details row is tapped. A navigation button
 * reports the tapped row's position to the listener the host passes in. The incoming list is cast
 * to a mutable list of outlet beans for the base adapter.
 */
package com.pritator.gzl.card.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritator.gzl.base.utils.NoUnderlineSpanUtil
import com.pritator.gzl.card.R
import com.pritator.gzl.card.bean.BankOutletEntity

class BankOutletAdapter(data: List<Any>?, l: MyInterface) :
    BaseQuickAdapter<BankOutletEntity.PageBean.BankListBean, BaseViewHolder>(
        R.layout.item_base_bank_list2, data as MutableList<BankOutletEntity.PageBean.BankListBean>
    ) {

    /**
     * Callback set supplied by the host; convert wires onNavigation to the navigation button.
     */
    interface MyInterface {
        fun onPhoneCall(number: String)
        fun onNavigation(position: Int)
    }

     private var listener: MyInterface= l

    override fun convert(helper: BaseViewHolder?, item: BankOutletEntity.PageBean.BankListBean?) {

        if (item == null || helper == null) {
            return
        }

            // The adapter position is zero-based, so position 2 is shown as "3." followed by the
            // name.
            helper?.getView<TextView>(R.id.tv_bank_name)?.text =
                "${helper.adapterPosition + 1}." + item.name
        helper?.getView<TextView>(R.id.tv_bank_phone)?.text = item.telephone


        helper?.getView<TextView>(R.id.tv_bank_distance)?.text = item.distance
        helper?.getView<TextView>(R.id.tv_bank_address)?.text = item.address



        val tvHandlingContents = helper?.getView<TextView>(R.id.tv_handling_contents)
        val ivShowDetails=helper?.getView<ImageView>(R.id.iv_showdetails)
        val llShowHandlingContents=helper?.getView<LinearLayout>(R.id.ll_show_handling_contents)
        tvHandlingContents?.text = item.message
        // The panel and icon are reset to collapsed on every bind, because a recycled holder may
        // still show another row's expanded state.
        llShowHandlingContents?.visibility = View.GONE
        ivShowDetails!!.setImageResource(R.drawable.showdetails)
        helper?.getView<LinearLayout>(R.id.ll_showdetails)?.setOnClickListener {
            // isShown on the text inside the panel is false while the panel is GONE, so each tap
            // flips between collapsed and expanded.
            if (tvHandlingContents!!.isShown) {
                llShowHandlingContents?.visibility = View.GONE
                ivShowDetails!!.setImageResource(R.drawable.showdetails)
            } else {
                llShowHandlingContents?.visibility = View.VISIBLE
                ivShowDetails!!.setImageResource(R.drawable.closedetails)
            }
        }

        //设置电话号码文字样式
        NoUnderlineSpanUtil.changeTextStyle(helper?.getView<TextView>(R.id.tv_bank_phone))

        //导航点
        helper?.getView<FrameLayout>(R.id.flNavigation)?.setOnClickListener {
            // layoutPosition is read when the tap happens rather than at bind time, so it reflects
            // the row's current place in the list.
            listener?.onNavigation(helper.layoutPosition)
        }

    }

}
