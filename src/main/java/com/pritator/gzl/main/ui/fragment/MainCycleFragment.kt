/*
 * Drives the home banner carousel hosted in a child CycleViewPagerFragment. Five image views start
 * with bundled drawables, auto-scroll every 5 seconds and route taps by position. Resume and
 * network-change events trigger fetch attempts, guarded by two flags and a timestamp.
 * surfaceUpdate posts headline entries over EventBus and maps banner entries to numbered slots,
 * with slot 3 reserved for the bank entry.
 */
package com.pritator.gzl.main.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView

import com.alibaba.android.arouter.launcher.ARouter
import com.pritator.gzl.base.JinLinApp
import com.pritator.gzl.base.base.BaseFragment
import com.pritator.gzl.base.event.HotInfoEvent
import com.pritator.gzl.base.event.NetWorkChangeEvent
import com.pritator.gzl.base.utils.ShowPicUtil
import com.pritator.gzl.base.utils.log.LogUtil
import com.pritator.gzl.main.R
import com.pritator.gzl.main.bean.CarouselPicEntity
import com.pritator.gzl.main.cycle.CycleViewPagerFragment
import com.pritator.gzl.main.cycle.ImageCycleViewListener
import com.pritator.gzl.main.cycle.ViewFactory

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Des: 首页轮播图界面
 */

class MainCycleFragment : BaseFragment() {
    private lateinit var cycleViewPager: CycleViewPagerFragment
    private lateinit var imageView0: ImageView
    private lateinit var imageView1: ImageView
    private lateinit var imageView2: ImageView
    private lateinit var imageView3: ImageView
    private lateinit var imageView4: ImageView
    private var isGetPicUrlSuccess: Boolean = false
    /**
     * Keeps a second getPicUrl call from starting while one is in progress.
     */
    private var isInfoIsGetting: Boolean = false
    private var timeInternal: Long = 0

    private val imageResIds = intArrayOf(R.drawable.ic_banner_01, R.drawable.ic_banner_02, R.drawable.ic_banner_03, R.drawable.ic_banner_05)
    private val views = ArrayList<ImageView>()
    private var picHashMap: HashMap<Int, CarouselPicEntity.PicBean> = HashMap()
    /**
     * Used both as tap position 3 (the bank address screen) and as map key 3 in surfaceUpdate.
     */
    private val bankPosition = 3

    override fun getLayoutId(): Int {
        return R.layout.fragment_main_cycle_image
    }

    override fun initView(savedInstanceState: Bundle?) {

        val fragment = childFragmentManager.findFragmentById(R.id.fm_main_cycle_image)
        cycleViewPager = fragment as CycleViewPagerFragment
        imageView0 = ViewFactory.getImageView(context!!, imageResIds[0])
        imageView1 = ViewFactory.getImageView(context!!, imageResIds[0])
        imageView2 = ViewFactory.getImageView(context!!, imageResIds[3])
        imageView3 = ViewFactory.getImageView(context!!, imageResIds[2])
        imageView4 = ViewFactory.getImageView(context!!, imageResIds[2])

        // Carousel order is imageView4, 1, 2, 3, 0; imageView0 and imageView1 share a drawable now
        // and a remote image later.
        views.add(imageView4)
        views.add(imageView1)
        views.add(imageView2)
        views.add(imageView3)
        views.add(imageView0)

        cycleViewPager.setCycle(true)
        //在加载数据前设置是否循环
        cycleViewPager.setCycleData(views, mAdCycleViewListener)
        //设置轮播图片
        cycleViewPager.setWheel(true)
        cycleViewPager.setCycleTime(5000)
        //设置轮播时间
        cycleViewPager.setIndicatorCenter()
        //设置圆点指示图标组居中显示
    }


    override fun onResume() {
        super.onResume()
        // Removal happens only in onDestroy, so events still arrive while the fragment is paused.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        LogUtil.e(">>>>>>>>>> MainCycleFragment onResume()")
        // timeInternal starts at 0, so the first resume always passes. Another resume within 2000
        // ms of the last scheduled attempt is skipped, and the fetch itself runs 2000 ms later.
        if (!isGetPicUrlSuccess && (System.currentTimeMillis() - timeInternal > 2000)) {
            timeInternal = System.currentTimeMillis()
            //延时拿取轮播图片
            Handler().postDelayed({ getPicUrl() }, 2000)
        }
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /** 图片轮播视图加载图片的监听  */
    private val mAdCycleViewListener = object : ImageCycleViewListener {
        override fun onImageClick(position: Int, imageView: View) {
            // Position 3 opens the bank address screen, and position 2 opens a web page, bypassing
            // interceptors via greenChannel. Any other position asks the host activity to jump
            // with code 888, which requires the activity to implement ChatBackListener.
            if (position == bankPosition) {
                ARouter.getInstance().build("/card/BankAddressActivity").navigation()
            } else if (position == 2) {
                ARouter.getInstance().build("/base/WebViewActivity").withString("web_url", "http://zwfw.jl.gov.cn/jlszwfw/").greenChannel().navigation()
            } else {
                val listener = this@MainCycleFragment.activity as MainFragment.ChatBackListener
                listener.jump2fragment(888)
            }
        }
    }

    /**
     * Runs on the main thread for each network change; getPicUrl's flags turn repeat events into
     * no-ops.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun afterNetWorkChange(event: NetWorkChangeEvent) {
        LogUtil.e("MainCycleFragment 拿取轮播图片")
        getPicUrl()
    }

    /**
     * Returns early if data was already obtained or a fetch is in progress, and otherwise marks a
     * fetch as in progress.
     */
    private fun getPicUrl() {
        if (isGetPicUrlSuccess) {
            return
        }
        if (isInfoIsGetting) {
            return
        }
        isInfoIsGetting = true
    }

    private fun surfaceUpdate(picData: List<CarouselPicEntity.PicBean>) {
        //轮播图片[1代表热点资讯，2代表轮播图片]
        var cycleIndex = 1
        for (picBean in picData) {
            // Entries with position "1" are headlines, and each one with a newsId is posted as a
            // HotInfoEvent.
            if (!picBean.position.isNullOrEmpty() && picBean.position == "1") {
                val newsId = picBean.newsId
                if (newsId != null) {
                    EventBus.getDefault().post(HotInfoEvent(newsId))
                }
            } else if (!picBean.position.isNullOrEmpty() && picBean.position == "2") {
                // Entries with both clickHref and newsId take slots from 1 upward, skipping 3, so
                // three such entries get keys 1, 2 and 4. An entry missing either field goes to
                // key 3, and a later one replaces an earlier one.
                if (!picBean.clickHref.isNullOrEmpty() && !picBean.newsId.isNullOrEmpty()) {
                    if (cycleIndex == bankPosition) {
                        ++cycleIndex
                    }
                    picHashMap[cycleIndex++] = picBean
                } else {
                    picHashMap[bankPosition] = picBean
                }
            }
        }

        //拿取 picHashMap 替换到 views中
        for ((key, value) in picHashMap) {
            // Only keys 1 and 2 change views: key 1 fills imageView0 and imageView1, and key 2
            // fills imageView2.
            when (key) {
                1 -> {
                    showPic(imageView0, value)
                    showPic(imageView1, value)
                }
                2 -> {
                    showPic(imageView2, value)
                }
            }
        }

    }

    private fun showPic(imageView: ImageView, picBean: CarouselPicEntity.PicBean) {
        // The URL is the server base plus the entry's relative path, and the activity must be
        // attached for the !! unwrap.
        val imgUrl = JinLinApp.getServerUrl() + picBean.carouselPicUrl
        ShowPicUtil.showPic(activity!!, imageView, imgUrl)
    }
}
