/*
 * Tabbed host for the notice lists. It takes its tab titles from arr_government_tab_name and gives
 * arr_government_notice_code to GovernmentTabAdapter.
 */
package com.pritator.gzl.government

import androidx.fragment.app.FragmentPagerAdapter
import com.pritator.gzl.base.base.BaseTopTabLayoutFragment
import com.pritator.gzl.government.adapter.GovernmentTabAdapter

/**
 *  通知公告子界面
 */
class GovernmentMainFragment: BaseTopTabLayoutFragment() {
    override fun topTabNames(): Array<String> =resources.getStringArray(R.array.arr_government_tab_name)

    /**
     * The child fragment manager ties the tab pages to this fragment rather than to the activity.
     */
    override fun setTabAdapter(): FragmentPagerAdapter =GovernmentTabAdapter(childFragmentManager
            ,resources.getStringArray(R.array.arr_government_notice_code))
}
