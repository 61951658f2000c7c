/*
 * A full-screen picker that shows one of three kinds of Serializable list passed in its Intent and
 * returns the tapped item to the caller. The "filter_select" extra picks the kind, and with it the
 * adapter, the list field that gets filled, the result extra key and the result code. A tap on an
 * in-range item sets a result carrying that item and then closes; a touch that no view consumes
 * closes without setting one. Every exit goes through the overridden finish, so all closes use the
 * slide animation.
 */
package com.pritator.gzl.card.ui

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.pritator.gzl.base.base.BaseActivity
import com.pritator.gzl.base.bean.MapIntentEntity
import com.pritator.gzl.card.R
import com.pritator.gzl.card.adapter.BankAdapter
import com.pritator.gzl.card.adapter.DistrictAdapter
import com.pritator.gzl.card.adapter.StringAdapter
import com.pritator.gzl.card.bean.DistrictEntity
import com.pritator.gzl.card.bean.ServiceBankEntity

import kotlinx.android.synthetic.main.dialog_popwindow_filter_view.*

class FilterItemActivity : BaseActivity(), BaseQuickAdapter.OnItemClickListener {

    //列表不同 筛选条件的展示
    private var serviceBankList: List<ServiceBankEntity.BankBean>? = null

    private var districtList: List<DistrictEntity.DistrictBean>? = null

    private var MapList: List<MapIntentEntity>? = null
    // Stays 0 when the extra is missing; any value other than 1, 2 or 3 leaves the list without an
    // adapter.
    private var whatSelect: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.dialog_popwindow_filter_view
    }

    override fun initView(savedInstanceState: Bundle?) {
        //窗口铺满
        window.setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT)
        rv_filter_list_view.layoutManager = LinearLayoutManager(this)
        //select 1 是银行信息  2 是行政区域信息  3 是 MapIntentEntity 列表
        whatSelect = intent.getIntExtra("filter_select", 0)
        when (whatSelect) {
            1 -> {
                // The caller must pass the list under "filter_list_data"; if it is absent, the
                // list is null and the !! on the next line throws.
                serviceBankList = intent.getSerializableExtra("filter_list_data") as List<ServiceBankEntity.BankBean>
                val adapter = BankAdapter(serviceBankList!!)
                rv_filter_list_view.adapter = adapter
                adapter.setOnItemClickListener(this)
                adapter.loadMoreComplete()
            }
            2 -> {
                districtList = intent.getSerializableExtra("filter_list_data") as List<DistrictEntity.DistrictBean>
                val adapter = DistrictAdapter(districtList!!)
                rv_filter_list_view.adapter = adapter
                adapter.setOnItemClickListener(this)
                adapter.loadMoreComplete()

            }
            3 -> {
                val lp = pop_layout.layoutParams
                // Only the third kind gets a fixed popup height, set in pixels as layout params
                // heights are.
                lp.height = 400
                pop_layout.layoutParams = lp
                MapList = intent.getSerializableExtra("filter_list_data") as ArrayList<MapIntentEntity>
                val adapter = StringAdapter(MapList!!)
                rv_filter_list_view.adapter = adapter
                adapter.setOnItemClickListener(this)
                adapter.loadMoreComplete()
            }
        }
        //弹框点击不关闭
        pop_layout.setOnClickListener {

        }
    }

    // Touches outside the popup reach the activity and close it; the empty click listener on
    // pop_layout consumes touches inside so they do not get here.
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        finish()
        return true
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (whatSelect == 1) {
            // An out-of-range position sets no result, so the caller receives the default
            // cancelled result when finish runs.
            if (position >= 0 && position < (serviceBankList?.size ?: 0)) {
                val i = Intent()
                i.putExtra("filter_select_data", serviceBankList!!.get(position))
                // The codes 256, 257 and 258 let the caller's result handler tell which list an
                // item came from.
                setResult(256, i)
            }
        } else if (whatSelect == 2) {
            if (position >= 0 && position < (districtList?.size ?: 0)) {
                val i = Intent()
                i.putExtra("filter_select_data", districtList!!.get(position))
                setResult(257, i)
            }
        } else if (whatSelect == 3) {
            if (position >= 0 && position < (MapList?.size ?: 0)) {
                val i = Intent()
                // This kind uses its own extra key, unlike the bank and district kinds.
                i.putExtra("filter_select_string_data", MapList!!.get(position))
                setResult(258, i)
            }
        }
        finish()
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the slide-out animation applies to this close.
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
    }
}
