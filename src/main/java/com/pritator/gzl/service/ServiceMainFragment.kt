/*
 * Shows a service page in which a TabLayout sits over an ObservableScrollView holding six content
 * floors, coordinated through the ObservableScrollTool singleton. initView fills the tabs and
 * hands the container and tab listeners to the tool. It then selects the tab given by jumpflag and
 * loads each floor's items from resource arrays. On the first onResume, a delayed task measures
 * floor heights, scrolls to the jump position and clears jumpflag. After that, each scroll change
 * maps the y offset to a floor index and selects the matching tab, unless the tool's intercept
 * flag is set.
 */
package com.pritator.gzl.service

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.google.android.material.tabs.TabLayout
import com.pritator.gzl.base.base.BaseFragment
import com.pritator.gzl.base.widget.ObservableScrollView
import com.pritator.gzl.service.tools.ObservableScrollTool
import com.pritator.gzl.service.tools.loadItemContent
import com.pritator.gzl.service.tools.loadTabView

/**
 * jumpflag is the index of the tab to open at; it is a var because it is reset to 0 once the
 * initial jump has run.
 */
class ServiceMainFragment(private var jumpflag: Int) : BaseFragment(), ObservableScrollView.ScrollViewListener {

    private lateinit var tlTopTabView: TabLayout
    private lateinit var scrollHandView: View

    /**
     * Stays true until the first onResume, so the delayed measurement and jump run only once per
     * fragment instance.
     */
    private var firstAlreadyInflated: Boolean = true

    override fun getLayoutId(): Int {
        return com.pritator.gzl.base.R.layout.layout_observable_tab_scroll_view
    }

    var TAG:String = "滑动"

    override fun initView(savedInstanceState: Bundle?) {
        tlTopTabView = mView.findViewById(com.pritator.gzl.base.R.id.tl_observable_scroll_tab)
        val tabTitles = resources.getStringArray(R.array.arr_service_tab_name)

        scrollHandView = mView.findViewById(com.pritator.gzl.base.R.id.scroll_head_view)
        val llContainer = mView.findViewById<LinearLayout>(com.pritator.gzl.base.R.id.ll_container)
        val flScrollWrapper = mView.findViewById<FrameLayout>(com.pritator.gzl.base.R.id.fl_wrapper)
        val osvScrollView = mView.findViewById<ObservableScrollView>(com.pritator.gzl.base.R.id.osv_scroll_view)

        // 加载TabLayout数据
        loadTabView(context!!, tabTitles, tlTopTabView)

        // Runs before the tool's floor views (cardView, electronicView and the others) are passed
        // to loadItemContent below.
        ObservableScrollTool.getInstance().initScrollView(context!!, llContainer)
        // Registers this fragment for scroll callbacks, which drive tab selection in
        // onScrollChanged.
        osvScrollView.setScrollViewListener(this)

        ObservableScrollTool.getInstance().initScrollTabListeners(flScrollWrapper, tlTopTabView, osvScrollView)

        // 加载子内容数据
        Log.e("jumpflag",""+jumpflag)
        var tab = tlTopTabView.getTabAt(jumpflag)
        tab?.select()
        // For any jump target other than the first tab, clears the tool's intercept flag so that
        // onScrollChanged does not return early.
        if (jumpflag>0){
            ObservableScrollTool.getInstance().tabInterceptTouchEventTag = false
        }
        // Each call passes a floor view, a title string, an accent colour, left and right
        // drawables, and four parallel arrays of icons, titles, tips and router targets.
        loadItemContent(context!!, ObservableScrollTool.getInstance().cardView, R.string.service_tab_01, R.color.c_8fc31f, R.drawable.ic_red_left, R.drawable.ic_red_right, R.array.arr_service_card_icon, R.array.arr_service_card_title, R.array.arr_service_card_tip, R.array.arr_service_card_router)
        loadItemContent(context!!, ObservableScrollTool.getInstance().electronicView, R.string.service_tab_02, R.color.c_2358ff, R.drawable.ic_blue_left, R.drawable.ic_blue_right, R.array.arr_service_electronic_icon2, R.array.arr_service_electronic_title2, R.array.arr_service_electronic_tip2, R.array.arr_service_electronic_router)
        loadItemContent(context!!, ObservableScrollTool.getInstance().jobView, R.string.service_tab_06, R.color.c_00c3c5, R.drawable.ic_green_left, R.drawable.ic_green_right, R.array.arr_service_ss_icon, R.array.arr_service_workservice_title, R.array.arr_service_ss_tip, R.array.arr_service_workservice_router)
        loadItemContent(context!!, ObservableScrollTool.getInstance().personfiles, R.string.service_tab_07, R.color.c_f19d36, R.drawable.ic_yellow_left, R.drawable.ic_yellow_right, R.array.arr_service_personal_file_icon, R.array.arr_service_personalfiles_title, R.array.arr_service_government_tip, R.array.arr_service_personfile_router)
        loadItemContent(context!!, ObservableScrollTool.getInstance().trainsView, R.string.service_tab_08, R.color.c_ac59f7, R.drawable.ic_purple_left, R.drawable.ic_purple_right, R.array.arr_service_convenient_icon, R.array.arr_service_peixun_title, R.array.arr_service_convenient_tip, R.array.arr_service_train_router)
        loadItemContent(context!!, ObservableScrollTool.getInstance().jobbilityView, R.string.service_tab_09, R.color.c_f19d36, R.drawable.ic_yellow_left, R.drawable.ic_yellow_right, R.array.arr_service_government_icon, R.array.arr_service_professional_title, R.array.arr_service_government_tip, R.array.arr_service_identify_router)
    }

    // 这儿的x、y轴是以控件左上脚为原点
    override fun onScrollChanged(scrollView: ObservableScrollView, x: Int, y: Int, oldx: Int, oldy: Int) {
        // While the tool's flag is set, scroll changes update neither currentPosition nor the
        // selected tab.
        if (ObservableScrollTool.getInstance().tabInterceptTouchEventTag) {
            Log.d(TAG,"TAB滑动")
            return
        }
        // The floor distances are checked in ascending order. For example, with an electronic
        // distance of 800 and a job distance of 1600, y = 1000 gives position 1.
        if (y < ObservableScrollTool.getInstance().electronicFloorVgPositionDistance) {
            ObservableScrollTool.getInstance().currentPosition = 0
        } else if (y < ObservableScrollTool.getInstance().jobFloorVgPositionDistance) {
            ObservableScrollTool.getInstance().currentPosition = 1
        } else if (y < ObservableScrollTool.getInstance().personfilesFloorVgPositionDistance) {
            ObservableScrollTool.getInstance().currentPosition = 2
        } else if (y < ObservableScrollTool.getInstance().trainsFloorVgPositionDistance) {
            var count = scrollView.getChildAt(0).measuredHeight
            // base is the content height minus the viewport height minus endViewHeight. With
            // content 5000, viewport 1500 and endViewHeight 400, base is 3100, so y = 3200 selects
            // position 4 and y = 3000 selects 3.
            var base = count - scrollView.measuredHeight - ObservableScrollTool.getInstance().endViewHeight
            if (y > base) {
                ObservableScrollTool.getInstance().currentPosition = 4
            }else{
                ObservableScrollTool.getInstance().currentPosition = 3
            }
        } else {
            // Any y at or beyond the trains floor distance selects the last floor, index 5.
            ObservableScrollTool.getInstance().currentPosition = 5
        }
        // A positive jumpflag reselects that tab until the initial jump has been made.
        if (jumpflag>0) {
            val tab = tlTopTabView.getTabAt(jumpflag)
            tab?.select()
        }else {
            // getTabAt returns null for an out-of-range index, so the safe call skips selection in
            // that case.
            val tab = tlTopTabView.getTabAt(ObservableScrollTool.getInstance().currentPosition)
            tab?.select()
        }
    }

    override fun onResume() {
        super.onResume()
        if (firstAlreadyInflated) {
            firstAlreadyInflated = false
            // The task runs on the looper of the thread that calls onResume, 300 ms later, so
            // layout has time to finish before the heights are measured.
            Handler().postDelayed(Runnable {
                ObservableScrollTool.getInstance().calculateItemViewHeight()
                // 初始化跳转的tab位置
                ObservableScrollTool.getInstance().initJumpPosition(jumpflag,mView.findViewById(com.pritator.gzl.base.R.id.osv_scroll_view))
                // Once jumpflag is 0, onScrollChanged follows the scroll position instead of
                // re-selecting the jump tab.
                jumpflag = 0
            }, 300)
        }

        // 修改顶部viewgroup高度
        val layoutParams = scrollHandView.layoutParams
        // The head view is resized to the status bar height on every resume, not only the first.
        layoutParams.height = getStatusBarHeight()
        scrollHandView.layoutParams = layoutParams
    }
}
