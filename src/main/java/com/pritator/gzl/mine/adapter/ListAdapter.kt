/*
 * Binds each WebviewEntity list item into an item_mine_list row: the title, the first
 * space-separated part of publishTime, and either a rounded-corner picture or the tvPic view. The
 * picture URL is built from JinLinApp's server URL plus picPath. Loading needs a non-null activity
 * that is not finishing. When a row is recycled, its ImageView is passed to ShowPicUtil.clear.
 */
package com.pritator.gzl.mine.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritator.gzl.base.JinLinApp
import com.pritator.gzl.base.utils.ShowPicUtil
import com.pritator.gzl.mine.R
import com.pritator.gzl.mine.bean.WebviewEntity

/**
 * mActivity may be null; in that case no picture is loaded or cleared.
 */
class ListAdapter(data: List<WebviewEntity.Bean.ListBean>, private var mActivity: Activity?) :
    BaseQuickAdapter<WebviewEntity.Bean.ListBean, BaseViewHolder>(R.layout.item_mine_list, data) {

    override fun convert(helper: BaseViewHolder?, item: WebviewEntity.Bean.ListBean?) {
        item?.let {
            helper?.getView<TextView>(R.id.tv_neirong)?.let {
                it.text = item.title
            }
            helper?.getView<TextView>(R.id.tv_time)?.let {
                // Keeps only the text before the first space, so "A B" shows "A". This throws if
                // publishTime is null.
                it.text = item.publishTime!!.split(" ")[0]
            }
            if (!item.picPath.isNullOrEmpty() && helper?.getView<ImageView>(R.id.ivPic) != null) {
                if (mActivity != null) {
                    val path :String
                    //拼接图片地址
                    path= if(item.picPath!!.startsWith("/")){
                        JinLinApp.getServerUrl()+item.picPath
                    }else{
                        JinLinApp.getServerUrl()+"/"+item.picPath
                    }

                    // Skips loading into a finishing activity.
                    if (!mActivity!!.isFinishing) {
                        ShowPicUtil.showRoundedCorner(
                            mActivity!!,helper.getView<ImageView>(R.id.ivPic),helper.getView<TextView>(R.id.tvPic),path
                        )

                    }
                }
            } else {
                // Without a picPath, tvPic is shown and ivPic is hidden.
                helper?.getView<TextView>(R.id.tvPic)?.visibility=View.VISIBLE
                helper?.getView<ImageView>(R.id.ivPic)?.visibility=View.GONE
            }

        }
    }
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        if (mActivity!=null&&holder.getView<View>(R.id.ivPic) != null) {
            // Passes the recycled row's image view to ShowPicUtil.clear before the holder is
            // reused.
            ShowPicUtil.clear(holder.getView<ImageView>(R.id.ivPic),mActivity!!)
        }
    }

}
