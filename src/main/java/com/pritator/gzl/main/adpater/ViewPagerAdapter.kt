/*
 * Pages through a fixed list of GridViews. instantiateItem adds the GridView itself and returns it
 * as the page key, isViewFromObject compares by identity, and destroyItem removes that same view.
 * The list should not change while the adapter is in use.
 */
package com.pritator.gzl.main.adpater

import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import androidx.viewpager.widget.PagerAdapter

/**
 * 首页业务分页：每页一个 GridView
 */
class ViewPagerAdapter(private val gridViewList: List<GridView>) : PagerAdapter() {

    override fun getCount(): Int = gridViewList.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        container.addView(gridViewList[position])
        return gridViewList[position]
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
