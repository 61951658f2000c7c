/*
 * Fills a TabLayout with one custom-view tab per name and keeps the chosen tab styled. A selected
 * tab gets 18sp white text and a visible indicator. An unselected tab gets 14sp c_b4dbff text with
 * the indicator hidden. A new TabViewHolder is built from the tab's custom view each time its
 * style changes.
 */
package com.pritator.gzl.service.tools

import android.content.Context
import android.graphics.Typeface
import android.view.View

import com.google.android.material.tabs.TabLayout
import com.pritator.gzl.base.R

/**
 * 布局view数组 动态设置标题view
 */
fun loadTabView(context: Context, serviceTabNames: Array<String>, serviceTabLayout: TabLayout) {
    context.assets.let {
        val typeFace = Typeface.createFromAsset(it, "fzktNew.ttf")
    }
    serviceTabNames.forEachIndexed { index, title ->
        serviceTabLayout.addTab(serviceTabLayout.newTab())
        // setCustomView inflates item_tabyout_view, which must contain both ids that TabViewHolder
        // looks up; if either is missing, that field is null and the ?. calls skip it.
        serviceTabLayout.getTabAt(index)?.setCustomView(R.layout.item_tabyout_view)
        //默认加载第一个
        val tabView = TabViewHolder(serviceTabLayout.getTabAt(index)?.customView)
        tabView.tabItemName?.text = title
        // The first addTab already selects tab 0 before the listener exists, so its selected style
        // has to be applied here by hand.
        if (index == 0) {
            tabView.tabItemName?.isSelected = true
            tabView.tabItemIndicator?.isSelected = true
            tabView.tabItemName?.textSize = 18f
            tabView.tabItemName?.setTextColor(context.resources.getColor(R.color.c_white))
            tabView.tabItemIndicator?.visibility = View.VISIBLE
        }
    }
    //选中切换
    serviceTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab?) {

        }

        // On a switch, TabLayout reports the old tab as unselected before it reports the new one
        // as selected.
        override fun onTabUnselected(tab: TabLayout.Tab?) {
            val tabView = TabViewHolder(tab?.customView)
            tabView.tabItemName?.isSelected = false
            tabView.tabItemIndicator?.isSelected = false
            tabView.tabItemName?.textSize = 14f
            tabView.tabItemName?.setTextColor(context.resources.getColor(R.color.c_b4dbff))
            tabView.tabItemIndicator?.visibility = View.INVISIBLE
        }

        override fun onTabSelected(tab: TabLayout.Tab?) {
            val tabView = TabViewHolder(tab?.customView)
            tabView.tabItemName?.isSelected = true
            tabView.tabItemIndicator?.isSelected = true
            tabView.tabItemName?.textSize = 18f
            tabView.tabItemName?.setTextColor(context.resources.getColor(R.color.c_white))
            tabView.tabItemIndicator?.visibility = View.VISIBLE
        }

    })

}
