/*
 * Shows a grid of query entries built from three parallel resource arrays (icons, names, tips) and
 * routes taps by position. Three entries open screens through ARouter, and every other entry shows
 * a long toast saying the feature is still in development.
 */
package com.pritator.gzl.main.ui.fragment

import android.os.Bundle

import com.alibaba.android.arouter.launcher.ARouter
import com.pritator.gzl.base.base.BaseFragment
import com.pritator.gzl.base.utils.CommonTools
import com.pritator.gzl.base.utils.ToastUtils
import com.pritator.gzl.main.R
import com.pritator.gzl.main.adpater.MainQueryAdpater
import kotlinx.android.synthetic.main.fragment_main_bottom_query.*

/**
 * Des:主页第三方查询界面
 */

@Suppress("DEPRECATION")
class MainBottomQueryFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_main_bottom_query
    }

    override fun initView(savedInstanceState: Bundle?) {

        // The three arrays are handed to the adapter together, so they are expected to line up
        // index by index.
        val iconData = CommonTools.getArrayDrawable(context!!, R.array.arr_main_query_icon)
        val nameData = resources.getStringArray(R.array.arr_main_query_name)
        val tipData = resources.getStringArray(R.array.arr_main_query_tip)

        val mQueryAdpater = MainQueryAdpater(context, iconData, nameData, tipData)
        gv_main_bottom_query.adapter = mQueryAdpater
        // Position 0 has no branch of its own, so it falls to the else branch and shows the toast,
        // like any index above 3.
        gv_main_bottom_query.setOnItemClickListener { _, _, position, _ ->
            when (position) {
                1 ->
                ARouter.getInstance().build("/insurance/DruglistActivity").navigation()
                2 ->
                    ARouter.getInstance().build("/insurance/ThreeHospitalsActivity").navigation()
                3 ->
                    ARouter.getInstance().build("/insurance/MedicalBalanceActivity").navigation()
                else ->
                    ToastUtils.showGravityLongToast(context!!, getString(R.string.base_tip_functional_development))
            }
        }
    }
}
