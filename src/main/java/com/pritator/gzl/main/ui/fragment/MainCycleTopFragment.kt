/*
 * Shows a looping banner of notice pictures at the top of a screen. On resume, after a 2-second
 * delay, it requests up to six notices of type app_carousel and downloads each notice's picture on
 * a background thread. Results go to mHandler, which runs on the thread that created the fragment.
 * Message 6 puts one picture on its page view; message 0, sent after every download, adds a copy
 * of the last picture in front and of the first behind, then hands the pages to the child
 * CycleTopViewPagerFragment. isGetPicUrlSuccess stops repeat requests and is cleared when a
 * download fails, so a later resume retries.
 */
package com.pritator.gzl.main.ui.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import com.alibaba.android.arouter.launcher.ARouter
import com.pritator.gzl.base.JinLinApp
import com.pritator.gzl.base.base.BaseFragment
import com.pritator.gzl.base.event.HotInfoEvent
import com.pritator.gzl.base.event.NetWorkChangeEvent
import com.pritator.gzl.base.listener.OkGoRequestCallback
import com.pritator.gzl.base.utils.OkGoManager
import com.pritator.gzl.base.utils.ShowPicUtil
import com.pritator.gzl.base.utils.log.LogUtil
import com.pritator.gzl.main.R
import com.pritator.gzl.main.bean.CarouselPicEntity
import com.pritator.gzl.government.bean.GovernmentNoticeEntity
import com.pritator.gzl.government.bean.param.GovernmentNoticeParam
import com.pritator.gzl.main.cycle.CycleTopViewPagerFragment
import com.pritator.gzl.main.cycle.ImageCycleViewListener

import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainCycleTopFragment : BaseFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_main_cycle_top_image
    }

    private lateinit var cycleViewPager: CycleTopViewPagerFragment
    var governmentNotice: GovernmentNoticeEntity.GovernmentNoticePage? = null

    private var imageView1: ImageView? = null
    private var imageView2: ImageView? = null
    private var imageView3: ImageView? = null
    var imageView0: ImageView? = null
    var imageView4: ImageView? = null
    private var imageViews: ArrayList<ImageView>? = null
    private val imageResIds = intArrayOf(R.drawable.ic_banner_01, R.drawable.ic_banner_02, R.drawable.ic_banner_03)
    /**
     * Number of carousel pages. It starts at 6 and is only ever lowered, to the number of notices
     * returned: 4 notices make it 4.
     */
    var imagenum = 6
    private val views = ArrayList<ImageView>()
    //打开app时第一次联网 获取图片地址
    private var isInfoIsGetting: Boolean = false
    /**
     * Written by the request callback and by the download thread, and read by onResume on the main
     * thread.
     */
    @Volatile
    private var isGetPicUrlSuccess: Boolean = false
    /**
     * Time of the last scheduled request. Because it starts at 0, the first onResume always
     * schedules one.
     */
    private var timeInternal: Long = 0
    /**
     * Maps page slots filled by surfaceUpdate to their picture entries. Slot 2 (bankPosition) is
     * kept for entries that have no link or no news id.
     */
    private var picHashMap = HashMap<Int, CarouselPicEntity.PicBean>()
    private val bankPosition = 2//处于中间即广告随机取得数据都放中间位置
    private val pageNo = 1
    /**
     * Fixed at 6 when the fragment is built. Lowering imagenum later does not change the requested
     * page size.
     */
    private val pagesize = imagenum
    /**
     * Filled in download order, so entry i belongs to notice i and to imageViews[i].
     */
    var returnbitmaps = ArrayList<BitmapDrawable>()
    /**
     * Handler(Callback) binds to the looper of the thread that constructs the fragment, so the
     * download thread sends messages here instead of building the pager itself.
     */
    var mHandler: Handler = Handler(Handler.Callback { message ->
        if (message.what == 6) {
            val index = message.obj as Int
            // The drawable is added before message 6 is sent, so returnbitmaps[index] already
            // exists.
            imageViews!![index].background = returnbitmaps[index]
        } else if (message.what == 0) {
            // Without a context the fragment is detached, so the pager is not built.
            if (context == null) {
                return@Callback false
            }

            views.clear()
            // Example with 3 notices: the pages become [copy of picture 2, 0, 1, 2, copy of
            // picture 0], five in all, so each end joins the other.
            views.add(imageView4!!)

            var i = 0
            while (i < imagenum) {
                views.add(imageViews!![i])
                i++
            }

            views.add(imageView0!!)
            cycleViewPager.setCycle(true)
            cycleViewPager.setCycleData(views, mAdCycleViewListener)
            cycleViewPager.setWheel(true)

            //设置轮播时间
            cycleViewPager.setCycleTime(5000)//设置轮播间隔
            //指示器焦点位置
            cycleViewPager.setIndicatorCenter()
        }
        false
    })

    override fun initView(savedInstanceState: Bundle?) {
        cycleViewPager = childFragmentManager.findFragmentById(R.id.fm_main_cycle_image) as CycleTopViewPagerFragment

        imageViews = ArrayList()
        // 0..imagenum is inclusive, so seven views are made for at most six pictures. Only the
        // first imagenum are used.
        for (i in 0..imagenum) {
            imageViews!!.add(LayoutInflater.from(context).inflate(com.pritator.gzl.base.R.layout.view_banner, null) as ImageView)
        }
    }

    /**
     * Blocking download that must run off the main thread, and every failure ends in an exception.
     * A malformed URL leaves myFileUrl null, so the cast throws. An I/O error or a stream that
     * will not decode leaves bitmap null, so the final !! throws.
     */
    fun returnBitMap(url: String): Bitmap {
        var myFileUrl: URL? = null
        try {
            myFileUrl = URL(url)
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }

        var bitmap: Bitmap? = null

        try {
            val conn = myFileUrl?.openConnection() as HttpURLConnection
            conn.doInput = true
            conn.connect()
            val `is` = conn.inputStream
            bitmap = BitmapFactory.decodeStream(`is`)
            `is`?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return bitmap!!
    }

    fun getImageList() {
        // Requests the first page of app_carousel notices; the response drives the whole carousel
        // build.
        val param = GovernmentNoticeParam(pageNo = pageNo, pageSize = pagesize, type = "app_carousel")
        OkGoManager.getInstance().okGoRequestManage("/sisp/gov/notice/getNoticeList", param, GovernmentNoticeEntity::class.java, object : OkGoRequestCallback<GovernmentNoticeEntity>() {
            override fun onSuccess(t: GovernmentNoticeEntity) {
                // Once the pictures are loaded, any further response is ignored.
                if (context == null || isGetPicUrlSuccess) {
                    return
                }
                // Set before the downloads start, so a duplicate response that arrives meanwhile
                // is dropped. Null data leaves the flag false, so a later resume retries.
                isGetPicUrlSuccess = t.data != null
                Thread(Runnable {
                    governmentNotice = t.data
                    if (governmentNotice != null) {
                        returnbitmaps.clear()
                        imageView0 = LayoutInflater.from(context).inflate(com.pritator.gzl.base.R.layout.view_banner, null) as ImageView
                        imageView4 = LayoutInflater.from(context).inflate(com.pritator.gzl.base.R.layout.view_banner, null) as ImageView
                        val temp = imagenum
                        // Never grows back: with 4 notices imagenum becomes 4, and a later
                        // response with 6 notices still loads only 4.
                        if (governmentNotice!!.data!!.size < temp) imagenum = governmentNotice!!.data!!.size
                        for (i in 0..imagenum - 1) {
                            val returnBitMap = try {
                                returnBitMap(JinLinApp.getServerUrl() + governmentNotice!!.data?.get(i)?.picPath)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                // Clearing the flag lets the next onResume schedule a new request.
                                // Message 0 is not sent for this attempt.
                                isGetPicUrlSuccess = false
                                return@Runnable
                            }
                            val returnbitmap = BitmapDrawable(returnBitMap)
                            returnbitmaps.add(returnbitmap)

                            val msg = Message.obtain()
                            msg.obj = i
                            msg.what = 6

                            mHandler.sendMessage(msg)
                            // The two extra views reuse the drawables of the first and last pages.
                            if (i == 0) {
                                imageView0?.setBackground(returnbitmap)
                            }
                            if (i == imagenum - 1) {
                                imageView4?.setBackground(returnbitmap)
                            }
                        }


                        // Sent only when every download succeeded. It is queued after the message
                        // 6 of each page.
                        mHandler.sendEmptyMessage(0)


                    }
                }).start()
            }

            override fun onError(throwable: Throwable) {
                Log.e("onError", "getNoticeList failed", throwable)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        LogUtil.e(">>>>>>>>>> MainCycleFragment onResume()")

        //容错处理,如果没有获取图片链接,且2秒后没有获取成功，避免网络延误
        if (!isGetPicUrlSuccess && System.currentTimeMillis() - timeInternal > 2000) {
            timeInternal = System.currentTimeMillis()
            //延迟获取
            Handler().postDelayed(Runnable { getImageList() }, 2000)
        }
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /**
     * 接收网络改变信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun afterNetWorkChange(event: NetWorkChangeEvent) {
        /**
         * 网络发生改变,重新获取轮播图链接
         */
        LogUtil.e("MainCycleFragment 拿取轮播图片")
        // Goes through getPicUrl's guard, so nothing happens once the pictures are loaded or a
        // fetch is already flagged.
        getPicUrl()
    }

    /**
     * 避免重复请求
     */
    private fun getPicUrl() {
        // Returns when the pictures are already loaded or a fetch is already flagged. Otherwise it
        // only sets the flag.
        if (isGetPicUrlSuccess) {
            return
        }
        if (isInfoIsGetting) {
            return
        }
        isInfoIsGetting = true
    }

    private fun surfaceUpdate(picData: List<CarouselPicEntity.PicBean>) {
        // Slots start at 1. Slot 2 (bankPosition) is skipped for entries that have a news id.
        var index = 1
        for (bean in picData) {
            if (bean.position.isNullOrEmpty()) {
                continue
            }

            //位于广告中间otherInfo
            if (bean.position == "1") {
                val newsId = bean.newsId
                if (newsId != null) {
                    EventBus.getDefault().post(HotInfoEvent(newsId))
                }
                continue
            }
            //位于广告中间
            if (bean.position == "2") {
                val clickHref: String? = bean.clickHref
                if (clickHref.isNullOrEmpty()) {
                    //url 为空，（即不显示消息详情，点击图片根据背景链接跳入内部浏览器）
                    picHashMap[bankPosition] = bean
                    continue
                }

                val mewsId: String? = bean.newsId
                if (mewsId.isNullOrEmpty()) {
                    //消息id 为空，该图片不是消息轮播图（跳转链接都不为空，有链接跳链接）
                    picHashMap[bankPosition] = bean
                } else {
                    //消息id 不为空
                    if (index == bankPosition) {
                        //不要占用广告 位子
                        index += 1
                    }
                    // Example: two position "2" entries that both have a link and a news id. The
                    // first takes slot 1; the second skips slot 2 and takes slot 3.
                    picHashMap[index] = bean
                    index += 1
                }
                continue
            }
        }

        for (entry in picHashMap.entries) {
            val key = entry.key
            val value = entry.value
            // Only slots 1 and 2 are drawn. Slot 1's picture goes on both imageView0 and
            // imageView1, and slot 3 and above stay in the map unshown.
            when (key) {
                1 -> {
                    showPic(imageView0!!, value)
                    showPic(imageView1!!, value)
                }
                2 -> {
                    showPic(imageView2!!, value)
                }
            }
        }
    }

    private fun showPic(imageView: ImageView, value: CarouselPicEntity.PicBean) {
        // Needs an attached activity, because activity!! throws otherwise.
        ShowPicUtil.showPic(activity!!, imageView, JinLinApp.getServerUrl() + value.carouselPicUrl)
    }

    private val mAdCycleViewListener = object : ImageCycleViewListener {
        override fun onImageClick(position: Int, imageView: View) {
            cycleViewPager.isCycle()
            Log.e("position", position.toString() + "")
            if (governmentNotice?.data!!.size > 0) {
                // position - 1 picks the notice, so position 1 opens the first notice's detail
                // screen with its id.
                ARouter.getInstance().build("/government/GovernmentDetailActivity").withString("id", governmentNotice?.data?.get(position - 1)?.id).greenChannel().navigation()
            }
        }
    }
}
