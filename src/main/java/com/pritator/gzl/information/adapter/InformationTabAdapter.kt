/*
 * Supplies a ViewPager with one freshly built InfoListFragment per notice group, handing each
 * fragment the group string at its index; the page count follows the array length and titles are
 * always null.
 */
package com.pritator.gzl.information.adapter

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.pritator.gzl.government.InfoListFragment

class InformationTabAdapter(fragmentManager: FragmentManager, private var arrNoticeGroup: Array<String>) : FragmentPagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment {

        val fragment = InfoListFragment()
        fragment.setNoticeGroup(arrNoticeGroup[position])

        return fragment
    }

    override fun getCount(): Int {
        return arrNoticeGroup.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return null;
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Pages are kept alive, so nothing is destroyed here
    }

    /**
     * The item id is the position, so a cached page stays matched to its group only while the
     * array order does not change.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
