/*
 * Binds government notice items to rows. Each row shows the title, the formatted publish time, a
 * title color that depends on whether the id has a read record in the database, and an optional
 * picture. The constructor casts the caller's untyped list to the item type, so the caller's list
 * holds the rows. The activity passed in is used to load pictures and is skipped when it is null
 * or finishing. Recycled rows have their picture cleared.
 */
package com.pritator.gzl.government.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritator.gzl.base.JinLinApp
import com.pritator.gzl.base.utils.DBFunctionUtil
import com.pritator.gzl.base.utils.ShowPicUtil
import com.pritator.gzl.base.utils.TimeUtils
import com.pritator.gzl.government.R
import com.pritator.gzl.government.bean.GovernmentNoticeEntity

/**
 * 政府列表
 */
class GovernmentListAdapter(data: MutableList<Any>?,activity: Activity?) :
    BaseQuickAdapter<GovernmentNoticeEntity.GovernmentNoticePage.GovernmentNoticeInfo, BaseViewHolder>(
        R.layout.item_government_info,
            data as MutableList<GovernmentNoticeEntity.GovernmentNoticePage.GovernmentNoticeInfo>
    ) {
    /**
     * Null when no activity was given; in that case pictures are neither loaded nor cleared.
     */
    private var mActivity :Activity? = null
    init {
        mActivity = activity
    }
    override fun convert(
        helper: BaseViewHolder,
        item: GovernmentNoticeEntity.GovernmentNoticePage.GovernmentNoticeInfo?
    ) {
        item?.let {
            helper.getView<TextView>(R.id.tv_government_info_title).text = item.title
            helper.getView<TextView>(R.id.tv_government_info_time).text =
                TimeUtils.strToStr(item.publishTime)
            // A count of 0 means the id has no read record, and the title gets c_1c1c1c; any other
            // count gives c_8a8a8a.
            if (!item.id.toString().isNullOrEmpty() && JinLinApp.context != null) {
                //按数据库中的已读记录设置标题颜色
                helper.getView<TextView>(R.id.tv_government_info_title)
                    ?.setTextColor(JinLinApp.context!!.resources.getColor(if (DBFunctionUtil.findGovernmentNoticeInfoIDCount(item.id.toString()) == 0) R.color.c_1c1c1c else R.color.c_8a8a8a))

            }

            //图片的加载
            if (item.picPath.isNullOrBlank() || helper.getView<ImageView>(R.id.ivPic) == null) {
                // With a blank path, or a layout without ivPic, tvPic is shown and ivPic is
                // hidden.
                helper.getView<TextView>(R.id.tvPic)?.visibility = View.VISIBLE
                helper.getView<ImageView>(R.id.ivPic)?.visibility = View.GONE
            } else {
                if (mActivity != null) {
                    // Joins the server URL and the path with exactly one slash: with server URL S,
                    // both "/a.jpg" and "a.jpg" become S + "/a.jpg".
                    val picHost = if (item.picPath!!.startsWith("/"))"${JinLinApp.getServerUrl()}${item.picPath}" else "${JinLinApp.getServerUrl()}/${item.picPath}"
                    // No load is started for an activity that is finishing.
                    if (!mActivity!!.isFinishing) {
                        ShowPicUtil.showRoundedCorner(mActivity!!, helper.getView<ImageView>(R.id.ivPic), helper.getView<TextView>(R.id.tvPic), picHost)
                    }
                }
            }
        }
    }


    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        if (mActivity != null && holder.getView<ImageView>(R.id.ivPic) != null) {
            // Runs only when an activity was given and the recycled row's layout has ivPic.
            ShowPicUtil.clear(holder.getView<ImageView>(R.id.ivPic), mActivity!!)
        }
    }
}
