/*
 * Binds one service section: the header title, color and two icons come from resource ids, and a
 * two-column grid lists the section's items from four parallel resource arrays. The click listener
 * reuses the same arrays by position, so icons, titles, tips and routes must line up index by
 * index. A click reads the route string at that position. An empty string shows a toast. A few
 * fixed keys open a check screen that carries the real target as nextPath. Any other value is used
 * directly as an ARouter path.
 */
package com.pritator.gzl.service.tools

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.pritator.gzl.base.JinLinApp
import com.pritator.gzl.base.utils.CommonTools
import com.pritator.gzl.base.utils.ToastUtils
import com.pritator.gzl.service.R
import com.pritator.gzl.service.adapter.ServiceBusinessAdapters

/**
 * @param context 上下文
 * @param businessTitleResId   子项布局标题
 * @param titleColorResId  字体颜色
 * @param leftIconResId 子项布局标题左侧图标
 * @param rightResId  子项布局标题右侧图标
 * @param serviceBusinessIconsResId  子项图标
 * @param serviceBusinessTitles  子项标题
 * @param serviceBusinessTipsResId  子项标题说明
 * @param serviceBusinessRouters  子项跳转路由
 */
fun loadItemContent(context: Context?, serviceItemView: View, businessTitleResId: Int, titleColorResId: Int, leftIconResId: Int, rightResId: Int, serviceBusinessIconsResId: Int, serviceBusinessTitles: Int, serviceBusinessTipsResId: Int, serviceBusinessRouters: Int) {
    serviceItemView.findViewById<TextView>(R.id.tv_service_business_name).let {
        it.text=context?.getString(businessTitleResId)
        // Context must be non-null here: the !! on this line and on the drawable load below throw
        // on null, while getString above would only set null text.
        it.setTextColor(context?.resources!!.getColor(titleColorResId))
    }
    serviceItemView.findViewById<ImageView>(R.id.iv_service_title_left).setImageResource(leftIconResId)
    serviceItemView.findViewById<ImageView>(R.id.iv_service_title_right).setImageResource(rightResId)

    //item图标
    val businessIcons = CommonTools.getArrayDrawable(context!!, serviceBusinessIconsResId)
    //底部item标题
    val businessTitles = context.resources.getStringArray(serviceBusinessTitles)
    //底部item标题说明
    val businessTips = context.resources.getStringArray(serviceBusinessTipsResId)
    //底部跳转路由
    val businessRouter = context.resources.getStringArray(serviceBusinessRouters)
    // 底部业务
    serviceItemView.findViewById<RecyclerView>(R.id.gv_service_business).apply {
        // Two spans per row, so in the default vertical grid position 3 sits in the second row,
        // right column.
        layoutManager = GridLayoutManager(context, 2)

        // The adapter gets the arrays as they are, and the listener below indexes businessRouter
        // and businessTitles with the same position. Each array therefore needs an entry for every
        // item the adapter shows.
        adapter = ServiceBusinessAdapters(context, businessIcons, businessTitles, businessTips, businessRouter)
        (getAdapter() as ServiceBusinessAdapters).setOnItemClickListener(object : ServiceBusinessAdapters.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                //判断路由地址 如果空 则未开发
                val mRouter = businessRouter[position].isNullOrEmpty()
                if (mRouter) {
                    ToastUtils.showGravityShortToast(context, context.getString(R.string.base_tip_functional_development))
                } else {
                    // The key checks run before the generic branch, so these four strings are
                    // never passed to ARouter as paths. For CheckPwd_Card the target depends on
                    // position, not on the string: position 3, for example, opens
                    // /card/CheckPwdActivity with titleName businessTitles[3] and nextPath
                    // /card/ReleaseLossActivity. Positions other than 1 to 5 and 8 match no
                    // branch, and nothing happens.
                    if ("CheckPwd_Card" == businessRouter[position]) {
                        Log.d("需要登录密码社保卡业务==点击", businessRouter[position] + "")
                        when (position) {
                            1 -> {
                                ARouter.getInstance()
                                        .build("/card/CheckPwdActivity")
                                        .withString("titleName", businessTitles[position])
                                        .withString("nextPath", "/card/CardActivationActivity")
                                        .navigation()
                            }
                            2 -> {
                                // Positions 2 to 5 set JinLinApp.istype to 1 before navigating,
                                // while positions 1 and 8 leave it unchanged.
                                JinLinApp.istype = 1
                                ARouter.getInstance()
                                        .build("/card/CheckPwdActivity")
                                        .withString("titleName", businessTitles[position])
                                        .withString("nextPath", "/card/ReportLossActivity")
                                        .navigation()
                            }
                            3 -> {
                                JinLinApp.istype = 1
                                ARouter.getInstance()
                                        .build("/card/CheckPwdActivity")
                                        .withString("titleName", businessTitles[position])
                                        .withString("nextPath", "/card/ReleaseLossActivity")
                                        .navigation()
                            }
                            4 -> {
                                JinLinApp.istype = 1
                                ARouter.getInstance()
                                        .build("/card/CheckPwdActivity")
                                        .withString("titleName", businessTitles[position])
                                        .withString("nextPath", "/card/CardMessageeChangePreActivity")
                                        .navigation()
                            }
                            5 -> {
                                JinLinApp.istype = 1
                                ARouter.getInstance()
                                        .build("/card/CheckPwdActivity")
                                        .withString("titleName", businessTitles[position])
                                        .withString("nextPath", "/card/CardMessageeQueryActivity")
                                        .navigation()
                            }

                            8 -> {
                                ARouter.getInstance()
                                        .build("/card/CheckPwdActivity")
                                        .withString("titleName", businessTitles[position])
                                        .withString("nextPath", "/insurance/DesignatedHospitalActivity")
                                        .navigation()
                            }


                        }


                    } else if ("CheckPwd_SS" == businessRouter[position]) {
                        // This key only writes a log line with the item's title; no screen opens.
                        Log.d("需要密码人社业务==点击", businessTitles[position] + "")
                    } else if ("CheckPwd_File" == businessRouter[position]) {
                        // File and identity keys go through /register/CheckIdNameActivity rather
                        // than the card check screen. Only position 0 here and position 2 below
                        // have a target.
                        when (position) {
                            0 -> {
                                ARouter.getInstance()
                                        .build("/register/CheckIdNameActivity")
                                        .withString("titleName", businessTitles[position])
                                        .withString("nextPath", "/ConvenienceService/FilePositionQueryActivity")
                                        .navigation()
                            }
                        }
                    } else if ("CheckPwd_Identity" == businessRouter[position]) {
                        when (position) {
                            2 -> {
                                ARouter.getInstance()
                                        .build("/register/CheckIdNameActivity")
                                        .withString("titleName", businessTitles[position])
                                        .withString("nextPath", "/ConvenienceService/ExamResultQueryActivity")
                                        .navigation()
                            }

                        }

                    } else {
                        // Any other non-empty string is taken as the ARouter path itself and
                        // opened with no extras.
                        Log.d("不需要登录密码==点击", businessRouter[position] + "")
                        ARouter.getInstance()
                                .build(businessRouter[position])
                                .navigation()
                    }

                }


            }
        })
    }
}
