/*
 * Top tab screen for information notices. The tab titles come from arr_info_top_tab_name, and the
 * pager adapter is built from arr_info_notice_group.
 */
package com.pritator.gzl.information

import androidx.fragment.app.FragmentPagerAdapter

import com.pritator.gzl.base.base.BaseTopTabLayoutFragment
import com.pritator.gzl.information.adapter.InformationTabAdapter

class InfoMainFragment : BaseTopTabLayoutFragment() {
    override fun topTabNames(): Array<String> {
        return resources.getStringArray(R.array.arr_info_top_tab_name)
    }

    override fun setTabAdapter(): FragmentPagerAdapter {
        val groups = resources.getStringArray(R.array.arr_info_notice_group)
        // The pages are nested in this fragment, so the adapter gets childFragmentManager.
        return InformationTabAdapter(childFragmentManager, groups)
    }
}
