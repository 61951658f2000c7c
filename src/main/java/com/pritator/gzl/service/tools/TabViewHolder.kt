/*
 * Finds the tab name TextView and the indicator view inside a tab's custom view; both stay null
 * when the view is null.
 */
package com.pritator.gzl.service.tools

import android.view.View
import android.widget.TextView

import com.pritator.gzl.base.R

class TabViewHolder(tabView: View?) {
    var tabItemName: TextView? = null
    var tabItemIndicator: View? = null

    init {
        tabItemName = tabView?.findViewById(R.id.tv_top_tab_name)
        tabItemIndicator = tabView?.findViewById(R.id.iv_top_tab_indicator)
    }

}
