/*
 * Pages through a list of fragments built by the caller; getItem returns the stored instance for
 * each position instead of creating one, the count equals the list size and no page has a title.
 */
package com.pritator.gzl.insurance.adapter

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class MedicalInsuranceTabAdapter(fragmentManager: FragmentManager, private var arrNoticeGroup: List<Fragment>) : FragmentPagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment {
        return arrNoticeGroup[position]
    }

    override fun getCount(): Int {
        return arrNoticeGroup.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return null
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Pages are kept alive, so nothing is destroyed here
    }

    /**
     * The position doubles as the item id, so each cached page stays tied to its index in the
     * list.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
