/*
 * Shows a full-screen picker for one of three list types passed in the Intent and returns the
 * tapped item as an activity result. The caller sets filter_select to 1, 2 or 3 and supplies a
 * matching Serializable list under filter_list_data. initView picks the adapter from that mode,
 * and onItemClick uses the same mode to choose the result code and extra. Tapping an item or
 * outside the list panel finishes with a slide animation.
 */
package com.pritator.gzl.insurance.ui.medical

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.pritator.gzl.base.JinLinApp
import com.pritator.gzl.base.base.BaseActivity
import com.pritator.gzl.base.bean.MapIntentEntity
import com.pritator.gzl.base.utils.ScreenUtil
import com.pritator.gzl.insurance.R
import com.pritator.gzl.insurance.adapter.BankAdapter
import com.pritator.gzl.insurance.adapter.DistrictAdapter
import com.pritator.gzl.insurance.adapter.StringAdapter
import com.pritator.gzl.insurance.bean.DistrictEntity
import com.pritator.gzl.insurance.bean.ServiceBankEntity
import kotlinx.android.synthetic.main.dialog_popwindow_fiter_view.*

/**
 * 筛选条件 item 常规文字
 */
class FilterItemActivity : BaseActivity(), BaseQuickAdapter.OnItemClickListener {


    private var MapList: List<MapIntentEntity>? = null        //常规文字列表
    private var districtList: List<DistrictEntity.DistrictBean>? = null           //省份/行政区
    private var serviceBankList: List<ServiceBankEntity.BankBean>? = null        //银行服务网点 取款点
    // This is set once from the Intent. With 0 or any other value, no list is shown and
    // onItemClick returns no result.
    private var whatSelect = 0  //1表示服务网点，2 表示省份、行政区，3表示String列表


    override fun getLayoutId(): Int {
        return R.layout.dialog_popwindow_fiter_view
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Stretches the window to fill the screen so touches outside pop_layout reach
        // onTouchEvent.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        rv_filter_list_view.layoutManager = LinearLayoutManager(this)

        whatSelect = intent.getIntExtra("filter_select", 0)
        when (whatSelect) {
            1 -> {
                // The caller must put a Serializable list of BankBean under filter_list_data; a
                // missing extra makes this cast throw.
                serviceBankList = intent.getSerializableExtra("filter_list_data") as List<ServiceBankEntity.BankBean>
                val bankAdapter = BankAdapter(serviceBankList)
                rv_filter_list_view.adapter = bankAdapter
                bankAdapter.onItemClickListener = this
                bankAdapter.loadMoreComplete()
            }
            2 -> {
                districtList = intent.getSerializableExtra("filter_list_data") as List<DistrictEntity.DistrictBean>
                val districtAdapter = DistrictAdapter(districtList)
                rv_filter_list_view.adapter = districtAdapter
                districtAdapter.onItemClickListener = this
                districtAdapter.loadMoreComplete()
            }
            3 -> {
                //设置固定高度
                val dp150 = ScreenUtil.dip2px(JinLinApp.context, 150f)
                val layoutParams1 = pop_layout.layoutParams
                layoutParams1.height = dp150
                pop_layout.layoutParams = layoutParams1

                MapList = intent.getSerializableExtra("filter_list_data") as ArrayList<MapIntentEntity>
                val StringAdapterString = StringAdapter(MapList)
                rv_filter_list_view.adapter = StringAdapterString
                StringAdapterString.onItemClickListener = this
                StringAdapterString.loadMoreComplete()
            }
        }
        // An empty click listener makes the panel consume its own taps, so only touches outside it
        // fall through to onTouchEvent and close the picker.
        pop_layout.setOnClickListener { }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        finish()
        return true
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

        // The result codes are 256 for an outlet, 257 for a district and 258 for a text item. A
        // position outside the list sets no result, but the picker still closes.
        if (whatSelect==1) {
            if (position>=0 && position < (serviceBankList?.size?:0)) {
                val intent = Intent()
                intent.putExtra("filter_select_data", serviceBankList?.get(position))
                setResult(256, intent)
            }
        } else if (whatSelect==2) {
            if (position >= 0 && position < (districtList?.size ?: 0)) {
                val intent = Intent()
                intent.putExtra("filter_select_data", districtList?.get(position))
                setResult(257, intent)
            }
        } else if (whatSelect==3) {
            if (position >= 0 && position < (MapList?.size ?: 0)) {
                val intent = Intent()
                // Text items use a different extra key than the other two modes.
                intent.putExtra("filter_select_string_data", MapList?.get(position))
                setResult(258, intent)
            }
        }

        finish()
    }

    override fun finish() {
        super.finish()
        // This runs on every close path, including outside taps and item clicks.
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
    }
}
