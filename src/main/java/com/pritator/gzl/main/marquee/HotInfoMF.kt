/*
 * Turns each headline entity into a marquee row: the factory inflates one row layout per item and
 * fills its title and introduction text views.
 */
package com.pritator.gzl.main.marquee

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.gongwen.marqueen.MarqueeFactory
import com.pritator.gzl.main.R
import com.pritator.gzl.main.bean.HotInfoEntity

/**
 * Des:要闻滚动消息转换器
 */

class HotInfoMF internal constructor(private val context: Context) : MarqueeFactory<LinearLayout, HotInfoEntity>(null) {

    override fun generateMarqueeItemView(data: HotInfoEntity?): LinearLayout? {
        // A new row is inflated on every call with no parent attached, and the layout root must be
        // a LinearLayout or the cast throws.
        val mView = LayoutInflater.from(context).inflate(R.layout.item_main_hot_info, null, false) as LinearLayout
        val tvHotTitle = mView.findViewById<TextView>(R.id.tv_main_hot_info_title)
        tvHotTitle.text = data?.title
        val tvHotIntro = mView.findViewById<TextView>(R.id.tv_main_hot_info_introduction)
        tvHotIntro.text = data?.introduction
        return mView
    }
}
