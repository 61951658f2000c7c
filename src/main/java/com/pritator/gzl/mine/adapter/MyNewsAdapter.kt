/*
 * Shows message-center entries (title, content, push time) in rows that can slide left to reveal a
 * delete button. The context is cast to IonSlidingViewClickListener on bind and receives item and
 * delete clicks with the row's layout position. Each LeftSlideView reports back to this adapter.
 * mMenu holds the one row whose menu is open, so a tap or a touch on another row closes it first.
 * The context must also be an Activity, because the row width comes from the screen width.
 */
package com.pritator.gzl.mine.adapter

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritator.gzl.base.bean.MyNewsEnitity
import com.pritator.gzl.base.utils.ScreenUtil
import com.pritator.gzl.mine.R
import com.pritator.gzl.mine.view.LeftSlideView

/**
 *
 * 消息中心活动列表
 */
class MyNewsAdapter(data: ArrayList<MyNewsEnitity.Bean>, context: Context) :
    BaseQuickAdapter<MyNewsEnitity.Bean, BaseViewHolder>(R.layout.item_mine_recycle_view_slide, data), LeftSlideView.IonSlidingButtonListener {

    var myData: ArrayList<MyNewsEnitity.Bean>? = data
    /**
     * Used for dp conversion, the screen-width cast and the listener cast.
     */
    private var newContext: Context ?=context
    private var mISetBtnClickListener: IonSlidingViewClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: MyNewsEnitity.Bean?) {
        try {
            // Both listeners are cast from the same context. A failed cast is only logged, which
            // leaves the listeners null so clicks do nothing.
            if (mIDeleteBtnClickListener == null) {
                mIDeleteBtnClickListener = newContext as IonSlidingViewClickListener
            }
            if (mISetBtnClickListener == null) {
                mISetBtnClickListener = newContext as IonSlidingViewClickListener
            }
        } catch (e: Exception) {
            Log.e("TAG",e.toString())
        }
        item?.let {
            // Each bind closes whichever menu is recorded as open.
            closeMenu()

            // The content width is the screen width less 10dp on each side. For example, at
            // density 2 and a 1080px screen, space is 20px and the width is 1040px.
            val space = ScreenUtil.dip2px(newContext, 10f)
            helper?.getView<LinearLayout>(R.id.llLayoutContent)?.let {
                it.layoutParams?.let {
                    it.width = ScreenUtil.getScreenWidth(newContext as Activity) - 2*space
                }
            }
            helper?.getView<LinearLayout>(R.id.llLayoutContent)?.let {
                it.setOnClickListener {
                    // A tap while any menu is open only closes it and does not fire onItemClick.
                    val isMenuOpen = menuIsOpen()
                    if (isMenuOpen) {//判断我们当前的布局是否打开
                        closeMenu()
                    } else {
                        // The position is read at click time, so it reflects later inserts or
                        // removals.
                        val n = helper.layoutPosition
                        mIDeleteBtnClickListener?.onItemClick(it, n)
                    }
                }
            }
            helper?.getView<TextView>(R.id.tv_delete)?.let {
                it.setOnClickListener {
                    val n = helper.layoutPosition
                    mIDeleteBtnClickListener?.onDeleteClick(it, n)
                }
            }
            helper?.getView<LeftSlideView>(R.id.viewContent)?.let {
                // Registers the adapter to receive this row's open and touch callbacks.
                it.setSlidingButtonListener(this)
            }
            helper?.getView<TextView>(R.id.tvTitle)?.let {
                // A null field is shown as an empty string.
                it.text = item.messageTitle ?: ""
            }
            helper?.getView<TextView>(R.id.tv_neirong)?.let {
                it.text = item.messageContent ?: ""
            }
            helper?.getView<TextView>(R.id.tv_time)?.let {
                it.text = item.pushTime ?: ""
            }

    }
    }


    //首先声明一个全局的LeftSlideView
    private var mMenu: LeftSlideView? = null

    /**
     * 菜单打开时记录当前打开的LeftSlideView
     */
    override fun onMenuIsOpen(view: View) {
        // Only the latest opened view is tracked.
        mMenu = view as LeftSlideView
    }

    /**
     * 从LeftSlideView到RecyclerView的滑动
     */
    override fun onDownOrMove(leftSlideView: LeftSlideView) {
        val menuIsOpen = menuIsOpen()
        if (menuIsOpen) {//如果菜单打开
            // Touching the row whose menu is open leaves it open; touching any other row closes
            // it.
            if (menuIsOpen && mMenu !== leftSlideView) {
                closeMenu()//关闭菜单
            }
        }
    }

    /**
     * 关闭菜单
     */
    fun closeMenu() {
        // Clearing the reference makes menuIsOpen return false until the next onMenuIsOpen call.
        mMenu?.let {//判断你是否已经有打开的菜单，如果有就关闭掉
            it.closeMenu()//关闭菜单
            mMenu = null//将当前的LeftSlideView变为空
        }
    }

    /**
     * Answers from the stored reference only, without asking the view.
     */
    private fun menuIsOpen(): Boolean {
        mMenu?.let {
            return true
        }
        return false
    }

    /**
     * 声明一个IonSlidingViewClickListener接口
     */
    interface IonSlidingViewClickListener {
        /**
         * The position passed here is the holder's layoutPosition.
         */
        fun onItemClick(view: View, position: Int)
        fun onDeleteClick(view: View, position: Int)
    }

    /**
     * 声明一个IonSlidingViewClickListener对象
     */
    private var mIDeleteBtnClickListener: IonSlidingViewClickListener? = null

}
