/*
 * Lays out the business icons as pages of a ViewPager, five icons per page, with each page a
 * GridView. A page-change listener records the current page index. The shared click listener uses
 * that index to turn a cell's in-page index into a global item index before passing it to the host
 * activity. Indicator dots are built and kept in step with the selected page, but the row holding
 * them is hidden.
 */
package com.pritator.gzl.main.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.GridView
import android.widget.ImageView

import androidx.viewpager.widget.ViewPager

import com.pritator.gzl.base.base.BaseFragment
import com.pritator.gzl.base.utils.CommonTools
import com.pritator.gzl.main.R
import com.pritator.gzl.main.adpater.GridViewAdapter
import com.pritator.gzl.main.adpater.ViewPagerAdapter
import kotlinx.android.synthetic.main.fragment_main_business_grid.*
import kotlin.math.ceil

/**
 * Des:主页业务
 */
@SuppressLint("InflateParams")
class MainBusinessFragment : BaseFragment() {

    /**
     * Written by onPageSelected and read by pagingItemClick; it stays 0 until the user swipes.
     */
    private var mCurrentPageIndex = 0
    private val mPageSize = 5

    override fun getLayoutId(): Int {
        return R.layout.fragment_main_business_grid
    }

    override fun initView(savedInstanceState: Bundle?) {
        val iconData = CommonTools.getArrayDrawable(context!!, R.array.arr_main_business_icon)
        val titleData = resources.getStringArray(R.array.arr_main_business_name)
        val gridViewList = ArrayList<GridView>()

        //计算一共有多少页
        val totalPage = ceil((iconData.size / mPageSize.toDouble())).toInt()

        for (i in 0 until totalPage) {
            val gridView = LayoutInflater.from(context).inflate(R.layout.layout_main_business_grid_view, null, false) as GridView
            // Every page's adapter receives the full icon and title arrays plus its own page index
            // and the page size.
            gridView.adapter = GridViewAdapter(context!!, iconData, titleData, i, mPageSize)
            // pagingItemClick is a property initialised when the fragment is constructed, so it is
            // already set here even though it is declared further down.
            gridView.onItemClickListener = pagingItemClick
            gridViewList.add(gridView)
        }
        val viewPagerAdapter = ViewPagerAdapter(gridViewList)
        viewPager_main_business.adapter = viewPagerAdapter

        //指示点
        val ivPoints = arrayOfNulls<ImageView>(totalPage)
        for (i in 0 until totalPage) {
            ivPoints[i] = ImageView(context)
            if (i == 0) {
                //第一个页面设置为选中状态
                ivPoints[i]?.setImageResource(R.drawable.ic_long_line_select)
            } else {
                ivPoints[i]?.setImageResource(R.drawable.ic_long_lint_normal)
            }
            ivPoints[i]?.setPadding(0, 10, 0, 0)

            ll_viewPager_main_business_points.addView(ivPoints[i])
        }
        //隐藏指示点
        ll_viewPager_main_business_points.visibility = View.GONE

        viewPager_main_business.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                mCurrentPageIndex = position
                for (i in 0 until totalPage) {
                    if (i == position) {
                        ivPoints[i]?.setImageResource(R.drawable.ic_long_line_select)
                    } else {
                        ivPoints[i]?.setImageResource(R.drawable.ic_long_lint_normal)
                    }
                }
            }
        })
    }

    /**
     * 分页的 onItemClickListener 事件
     */
    private var pagingItemClick: AdapterView.OnItemClickListener = AdapterView.OnItemClickListener { _, _, i, _ ->
        var position = i + mCurrentPageIndex * mPageSize
        // Maps the in-page index to a global one: page 1, cell 2 gives 2 + 1*5 = 7, which is then
        // shifted to 8, while index 0 stays 0. Clicks do nothing unless the host activity
        // implements ChatBackListener.
        if (activity is MainFragment.ChatBackListener) {
            if (position > 0) {
                //大于0的位置向后偏移一位
                position++
            }
            val listener = activity as MainFragment.ChatBackListener
            listener.jump2fragment(position)
        }


    }

}
