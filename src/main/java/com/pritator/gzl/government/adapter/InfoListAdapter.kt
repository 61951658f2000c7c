/*
 * Binds information notice items to rows, and is used by InfoListFragment. Each row shows the
 * title, the formatted publish time, and a title color taken from the information read-record
 * table, which the fragment writes to on click. A picture is loaded from the server when a path is
 * present. The caller's untyped list is cast to the item type and shared, so the caller changes
 * the rows by editing that list and notifying this adapter.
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
import com.pritator.gzl.government.bean.InfoNoticeEntity
import com.pritator.gzl.information.R

/**
 * 资讯列表
 */
class InfoListAdapter(
    data: MutableList<Any>?,
    activity: Activity?
) :
    BaseQuickAdapter<InfoNoticeEntity.InfoNoticePage.InfoNoticeInfo, BaseViewHolder>(
        R.layout.information_item_info_view,
        data as MutableList<InfoNoticeEntity.InfoNoticePage.InfoNoticeInfo>
    ) {
    /**
     * Needed for picture loading and clearing; null disables both.
     */
    private var mActivity: Activity? = null

    init {
        mActivity = activity
    }

    override fun convert(
        helper: BaseViewHolder,
        item: InfoNoticeEntity.InfoNoticePage.InfoNoticeInfo?
    ) {
        item?.let {
            helper.getView<TextView>(R.id.tv_info_item_content).text = item.title
            helper.getView<TextView>(R.id.tv_info_item_time).text =
                TimeUtils.strToStr(item.publishTime)
            // A count of 0 from findInfoNoticeInfoIDCount means unread and gives c_1c1c1c; after
            // the fragment saves the id, a rebind gives c_8a8a8a.
            if (!item.id.toString().isNullOrEmpty() && JinLinApp.context != null) {
                //按数据库中的已读记录设置标题颜色
                helper.getView<TextView>(R.id.tv_info_item_content)
                    ?.setTextColor(JinLinApp.context!!.resources.getColor(if (DBFunctionUtil.findInfoNoticeInfoIDCount(item.id.toString()) == 0) R.color.c_1c1c1c else R.color.c_8a8a8a))

            }
            //图片的加载
            if (item.picPath.isNullOrBlank() || helper.getView<ImageView>(R.id.ivPic) == null) {
                // A blank or null path, or a layout without ivPic, shows the tvPic placeholder and
                // hides ivPic.
                helper.getView<TextView>(R.id.tvPic)?.visibility = View.VISIBLE
                helper.getView<ImageView>(R.id.ivPic)?.visibility = View.GONE
            } else {
                if (mActivity != null) {
                    // Adds a slash only when the path lacks one: for server URL S, "img/b.png"
                    // becomes S + "/img/b.png", while "/img/b.png" is appended unchanged.
                    val picHost =  if (item.picPath!!.startsWith("/"))"${JinLinApp.getServerUrl()}${item.picPath}" else "${JinLinApp.getServerUrl()}/${item.picPath}"
                    // Loading is skipped once the activity is finishing.
                    if (!mActivity!!.isFinishing) {
                        ShowPicUtil.showRoundedCorner(
                            mActivity!!,
                            helper.getView<ImageView>(R.id.ivPic),
                            helper.getView<TextView>(R.id.tvPic),
                            picHost
                        )
                    }
                }

            }
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        // The recycled row's ivPic is passed to ShowPicUtil.clear only if both the activity and
        // the view exist.
        if (mActivity != null && holder.getView<ImageView>(R.id.ivPic) != null) {
            ShowPicUtil.clear(holder.getView<ImageView>(R.id.ivPic), mActivity!!)
        }
    }
}
