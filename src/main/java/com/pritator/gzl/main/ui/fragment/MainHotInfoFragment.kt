/*
 * Runs a vertical marquee of hot-info items from a fixed one-entry list built in initView. Taps on
 * a marquee item, the ivLeft icon and the llContent area all go to one handler that shows a toast.
 * The fragment registers with the default EventBus in onResume and unregisters only in onDestroy,
 * so it stays subscribed while paused. Its HotInfoEvent handler has an empty body.
 */
package com.pritator.gzl.main.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.gongwen.marqueen.MarqueeView
import com.gongwen.marqueen.util.OnItemClickListener
import com.pritator.gzl.base.JinLinApp
import com.pritator.gzl.base.base.BaseFragment
import com.pritator.gzl.base.event.HotInfoEvent
import com.pritator.gzl.base.utils.ToastUtils
import com.pritator.gzl.main.R
import com.pritator.gzl.main.bean.HotInfoEntity
import com.pritator.gzl.main.marquee.HotInfoMF

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainHotInfoFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_main_hot_info
    }

    private var hotInfoId: String? = null


    override fun initView(savedInstanceState: Bundle?) {
        // The list is handed to HotInfoMF through setData, and the factory is then attached to the
        // marquee below.
        val hotInfoEntityList = ArrayList<HotInfoEntity>()
        hotInfoEntityList.add(HotInfoEntity("电子社保卡申请", "电子社保卡与实体卡一样", ""))
        val marqueeFactory = HotInfoMF(context!!)
        marqueeFactory.setData(hotInfoEntityList)
        mView?.findViewById<MarqueeView<LinearLayout, HotInfoEntity>>(R.id.mv_main_hot_info)!!.let {
            it.setOnItemClickListener(object : OnItemClickListener<LinearLayout, HotInfoEntity> {
                // Item view, item data and position are ignored, so every item gives the same
                // toast.
                override fun onItemClickListener(p0: LinearLayout?, p1: HotInfoEntity?, p2: Int) {
                    clickListener()
                }

            })
            requireView().findViewById<ImageView>(R.id.ivLeft).setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    clickListener()
                }

            })
            // Animations and the factory are set before startFlipping, which begins cycling the
            // items.
            it.setInAndOutAnim(R.anim.in_bottom, R.anim.out_top)
            it.setMarqueeFactory(marqueeFactory)
            it.startFlipping()
        }

        requireView().findViewById<LinearLayout>(R.id.llContent).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                clickListener()
            }

        })
    }

    /**
     * Shared by all three click sources.
     */
    private fun clickListener() {
        ToastUtils.showGravityShortToast(JinLinApp.context!!, JinLinApp.context!!.getString(R.string.base_tip_functional_development))
    }


    override fun onResume() {
        super.onResume()
        // The isRegistered check stops a second register call on later resumes, which EventBus
        // would reject for an already registered subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy, so no event is delivered to a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /**
     * Delivered on the main thread; the body is empty, so the event has no effect here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun urlInfoChange(event: HotInfoEvent) {

    }

}
