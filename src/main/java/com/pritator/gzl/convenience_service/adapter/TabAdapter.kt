/*
 * Feeds a fixed list of fragments to a pager, using each index as both page and item id and giving
 * no titles; destroyItem does nothing, so a fragment stays in place once created.
 */
package com.pritator.gzl.convenience_service.adapter

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * @describe Tab适配器
 */
class TabAdapter(fragmentManager: FragmentManager, private var arrNoticeGroup: List<Fragment>) : FragmentPagerAdapter(fragmentManager){
    override fun getCount(): Int = arrNoticeGroup.size
    override fun getItem(position: Int): Fragment = arrNoticeGroup[position]
    override fun getItemId(position: Int): Long = position.toLong()
    override fun getPageTitle(position: Int): CharSequence? = null
    // 不销毁页面，保留已创建的Fragment
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {}
}
