/*
 * Stacks six floor sections and a trailing end view in a LinearLayout, records how far each
 * section sits below the first, and keeps a TabLayout and an ObservableScrollView in step so that
 * selecting tab i smooth-scrolls to floor i. A flag separates the two sources of tab changes: a
 * touch on the wrapper sets it, so tab selections then scroll, and a touch on the scroll view
 * clears it, so selections only record the position. Call initScrollView first, then
 * calculateItemViewHeight after layout, and only then scroll; before that step every offset is 0.
 * All callers share one lazily created instance, so these values persist between uses.
 */
package com.pritator.gzl.service.tools

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.google.android.material.tabs.TabLayout
import com.pritator.gzl.base.widget.ObservableScrollView
import com.pritator.gzl.service.R

/**
 * Class       服务页面 - 滑动监听工具类
 */
class ObservableScrollTool private constructor(){

    //TabLayout切换标签时是否拦截ScrollViewTouch事件触发ScrollView滚动的标志
    var tabInterceptTouchEventTag = true

    /**
     * Each offset is the pixel distance from the top of cardView to that floor, and only
     * calculateItemViewHeight sets it. For example, a card top at screen y 300 and an electronic
     * floor at y 900 give 600.
     */
    var electronicFloorVgPositionDistance: Int = 0
    var jobFloorVgPositionDistance: Int = 0
    var personfilesFloorVgPositionDistance: Int = 0
    var trainsFloorVgPositionDistance: Int = 0
    var jobbilityFloorVgPositionDistance: Int = 0
    /**
     * Holds the last non-zero measured height of the end view.
     */
    var endViewHeight: Int = 0

    /**
     * Reading any of these before initScrollView throws UninitializedPropertyAccessException.
     */
    lateinit var cardView: ViewGroup
    lateinit var electronicView: ViewGroup
    lateinit var jobView: ViewGroup
    lateinit var trainsView: ViewGroup
    lateinit var jobbilityView: ViewGroup
    lateinit var personfiles: ViewGroup

    private var endView: View? = null

    /**
     * Holds the tab index of the most recent selection.
     */
    var currentPosition: Int = 0

    fun initScrollView(context: Context, llContainer: LinearLayout) {

        // Inflating with a null parent drops the layout root's layout_ attributes, so addView
        // gives each floor the container's default LinearLayout params.
        cardView = LayoutInflater.from(context).inflate(R.layout.item_floor_view, null) as ViewGroup
        electronicView = LayoutInflater.from(context).inflate(R.layout.item_floor_view, null) as ViewGroup
        jobView = LayoutInflater.from(context).inflate(R.layout.item_floor_view, null) as ViewGroup
        trainsView = LayoutInflater.from(context).inflate(R.layout.item_floor_view, null) as ViewGroup
        jobbilityView = LayoutInflater.from(context).inflate(R.layout.item_floor_view, null) as ViewGroup
        personfiles = LayoutInflater.from(context).inflate(R.layout.item_floor_view, null) as ViewGroup
        endView = LayoutInflater.from(context).inflate(R.layout.layout_floor_end_view, null) as ViewGroup

        llContainer.addView(cardView)
        llContainer.addView(electronicView)
        llContainer.addView(jobView)
        // personfiles is added before trainsView, which keeps the vertical order matched to tab
        // indices 3 and 4.
        llContainer.addView(personfiles)
        llContainer.addView(trainsView)
        llContainer.addView(jobbilityView)
        llContainer.addView(endView)

        // INVISIBLE, unlike GONE, keeps the end view's space in the layout.
        endView?.visibility = View.INVISIBLE
    }

    /**
     * The parameter shadows the property and leaves it unchanged. Any index outside 0 to 5 scrolls
     * nowhere.
     */
    fun initJumpPosition(currentPosition: Int, scrollView: ObservableScrollView) {
        scrollView.computeScroll()
        //跳转到相应的项目
        when (currentPosition) {
            0 -> //办卡查询
                scrollView.smoothScrollTo(0, 0)
            1 -> //电子证照
                scrollView.smoothScrollTo(0, electronicFloorVgPositionDistance)
            2 -> //求职指导
                scrollView.smoothScrollTo(0, jobFloorVgPositionDistance)
            3 -> //个人档案
                scrollView.smoothScrollTo(0, personfilesFloorVgPositionDistance)
            4 -> //培训就业
                scrollView.smoothScrollTo(0, trainsFloorVgPositionDistance)
            5 -> //人才评价
                scrollView.smoothScrollTo(0, jobbilityFloorVgPositionDistance)
        }
    }

    /**
     * 设置滑动各个控件的监听
     * @param flWrapper
     * @param tabLayout
     * @param scrollView
     */
    fun initScrollTabListeners(flWrapper : FrameLayout,tabLayout: TabLayout,scrollView: ObservableScrollView) {

        //给滚动视图包裹层设置TouchListener监听
        flWrapper.setOnTouchListener { v, event ->
            tabInterceptTouchEventTag = true
            // Returning false leaves the touch unconsumed, so normal dispatch continues.
            false
        }
        //给TabLayout设置监听
        tabLayout.addOnTabSelectedListener(object :TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab) {
                this@ObservableScrollTool.currentPosition  = tab.position
                // When the last touch was on the scroll view, the tab change is treated as
                // following the scroll, so the position is recorded without scrolling back to the
                // floor.
                if (!tabInterceptTouchEventTag) return

                scrollView.computeScroll()
                when (currentPosition) {
                    0 //办卡查询
                    -> scrollView.smoothScrollTo(0, 0)
                    1 //电子证照
                    -> scrollView.smoothScrollTo(0, electronicFloorVgPositionDistance)
                    2 //求职指导
                    -> scrollView.smoothScrollTo(0, jobFloorVgPositionDistance)
                    3 //个人档案
                    -> scrollView.smoothScrollTo(0, personfilesFloorVgPositionDistance)
                    4 //培训就业
                    -> scrollView.smoothScrollTo(0, trainsFloorVgPositionDistance)
                    5 //人才评价
                    -> scrollView.smoothScrollTo(0, jobbilityFloorVgPositionDistance)
                    else -> {
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }
        })

        //自定义的ScrollView设置监听
        scrollView.setOnTouchListener { p0, p1 ->
            tabInterceptTouchEventTag = false
            // Returning false lets the ScrollView still handle its own scrolling.
            false
        }
    }

    /**
     * 计算子视图的高度
     */
    fun  calculateItemViewHeight(){
        // getLocationOnScreen fills [x, y] and only y is used. Subtracting the card's y cancels
        // the scroll view's own screen offset, but the result is meaningful only after the floors
        // are laid out.
        val cardLocation = IntArray(2)
        val electronicLocation = IntArray(2)
        val jobLocation = IntArray(2)
        val personfilesLocation = IntArray(2)
        val trainsLocation = IntArray(2)
        val jobbilityLocation = IntArray(2)
        cardView.getLocationOnScreen(cardLocation)
        electronicView.getLocationOnScreen(electronicLocation)
        jobView.getLocationOnScreen(jobLocation)
        personfiles.getLocationOnScreen(personfilesLocation)
        trainsView.getLocationOnScreen(trainsLocation)
        jobbilityView.getLocationOnScreen(jobbilityLocation)
        val paTop = cardLocation[1]
        val paElectronic = electronicLocation[1]
        val jobPa = jobLocation[1]
        val personfilesPa = personfilesLocation[1]
        val trainsTypePa = trainsLocation[1]
        val jobbilityTypePa = jobbilityLocation[1]
        electronicFloorVgPositionDistance = paElectronic - paTop
        jobFloorVgPositionDistance = jobPa - paTop
        personfilesFloorVgPositionDistance = personfilesPa - paTop
        trainsFloorVgPositionDistance = trainsTypePa - paTop
        jobbilityFloorVgPositionDistance = jobbilityTypePa - paTop

        //计算底部撑开视图的高度
        if ( endView?.measuredHeight != 0){
            endViewHeight  = endView?.measuredHeight!!
        }
    }

    /**
     * The SYNCHRONIZED lazy builds exactly one instance on first access, and Java callers reach it
     * through instanceOf.
     */
    companion object {

        /**
         * 单例对象实例
         */
        val instance: ObservableScrollTool by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { ObservableScrollTool() }

        @JvmName("instanceOf")
        fun getInstance(): ObservableScrollTool = instance
    }


}
