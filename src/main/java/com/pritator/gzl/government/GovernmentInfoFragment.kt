/*
 * Shows a paged list of notices for one notice type, set through setNoticeCode. Loading starts
 * lazily: the first time the fragment becomes visible it creates the presenter and requests
 * currentPageNo, while refresh and load-more reuse that presenter. Each response is appended to
 * governmentNoticeList, which the adapter shares, and is passed with its total count to
 * setListData2. Tapping a row opens the detail route and, the first time, stores the notice id in
 * the database and redraws that row. The fragment stays registered on EventBus from its first
 * resume until destroy, so updateSurface can redraw all rows.
 */
package com.pritator.gzl.government

import android.os.Handler
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritator.gzl.base.base.BaseRecycleViewFragment
import com.pritator.gzl.base.event.UpdateGovernAndMessageInfo
import com.pritator.gzl.base.loadmore.CustomLoadMoreView
import com.pritator.gzl.base.utils.DBFunctionUtil
import com.pritator.gzl.base.utils.log.LogUtil
import com.pritator.gzl.government.adapter.GovernmentListAdapter
import com.pritator.gzl.government.bean.GovernmentNoticeEntity
import com.pritator.gzl.government.mvp.GovernmentPresenter
import com.pritator.gzl.government.mvp.IGovernmentView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *   通知公告展示界面
 */
class GovernmentInfoFragment : BaseRecycleViewFragment(), IGovernmentView {

    /**
     * Created on the first setRecycleViewAdapter call and returned unchanged on later calls.
     */
    private var adapter: GovernmentListAdapter? = null

    /**
     * Created only on the first visible show. refreshData and onLoadMoreRequested use !!, so they
     * rely on that having happened.
     */
    private var presenter: GovernmentPresenter? = null

    /**
     * Empty until setNoticeCode is called. Any request sent before that uses the empty code.
     */
    private var noticeCode: String = ""

    override fun getLayoutId(): Int = com.pritator.gzl.base.R.layout.fragment_common_list_view_no_margin

    /**
     * This same list instance is handed to the adapter, so adding or clearing here and then
     * notifying updates the screen.
     */
    private val governmentNoticeList: MutableList<Any> = mutableListOf()

    /**
     * Lets the error view retry by running a full refresh.
     */
    private val errorListener: View.OnClickListener = View.OnClickListener { refreshData() }

    //重写
    override fun setRecycleViewAdapter(): BaseQuickAdapter<Any, BaseViewHolder> {
        if (adapter == null) {
            adapter = GovernmentListAdapter(
                governmentNoticeList, activity
            )
            adapter?.setLoadMoreView(CustomLoadMoreView())
        }
        return adapter as BaseQuickAdapter<Any, BaseViewHolder>
    }

    //设置当前的公告类型
    fun setNoticeCode(noticeCode: String) {
        this.noticeCode = noticeCode
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // The first-show flag makes the initial request happen once per fragment instance,
            // even though a pager toggles visibility many times.
            if (isFristShowFragment()) {
                setFristShowFragment(false)
                presenter = GovernmentPresenter(this)
                presenter!!.getGovernmentNoticeList(currentPageNo, noticeCode)
            }
        }
    }

    override fun refreshData() {
        super.refreshData()
        // Clearing and notifying before the request removes old rows while the reload runs.
        // Without the clear, results would be appended after stale data.
        governmentNoticeList.clear()
        adapter?.notifyDataSetChanged()
        presenter!!.getGovernmentNoticeList(currentPageNo, noticeCode)
    }

    override fun onLoadMoreRequested() {
        super.onLoadMoreRequested()
        // The page requested is whatever currentPageNo holds after the superclass handling.
        presenter!!.getGovernmentNoticeList(currentPageNo, noticeCode)
    }

    override fun onGovernmentNotice(noticeEntity: GovernmentNoticeEntity) {
        // Pages accumulate by appending. A response without data or its inner list throws at !!.
        governmentNoticeList.addAll(noticeEntity.data!!.data!!)
        // A missing total count is treated as 0.
        setListData2(governmentNoticeList, noticeEntity.data?.count ?: 0, true)
    }

    override fun onGovernmentNoticeFail() {
        requestErrorView(errorListener)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Guards against a position outside the current list.
        if (governmentNoticeList.size > position) {
            val info =
                governmentNoticeList[position] as GovernmentNoticeEntity.GovernmentNoticePage.GovernmentNoticeInfo

            // greenChannel makes ARouter skip its interceptors for this navigation.
            ARouter.getInstance().build("/government/GovernmentDetailActivity")
                .withString("id", info.id).greenChannel().navigation()

            //记录已读公告的ID，首次记录成功后刷新该条目
            var idAll: String = info.id.toString()
            if (idAll != null && idAll.isNotEmpty()) {
                val count: Int = DBFunctionUtil.findGovernmentNoticeInfoIDCount(info.id.toString())
                var isSuccess: Boolean
                // A count of 0 means the id is not yet stored, so each notice is saved at most
                // once and redrawn only after the first save succeeds.
                if (count == 0) {
                    isSuccess = DBFunctionUtil.saveGovernmentNoticeInfoID(info.id.toString())
                    if (isSuccess) {
                        // The row redraw runs 300 ms later through the adapter passed to this
                        // click handler.
                        Handler().postDelayed(object : Runnable {
                            override fun run() {
                                adapter?.notifyItemChanged(position);
                            }
                        },300)
                    }
                }
            }
        }
    }
    override fun onResume() {
        super.onResume()
        //判断该界面是否已经注册EventBus，如果没有才去重新注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        //取消注册EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
        LogUtil.e(">>>>>>>>>>>>>>>>>>>> GovernmentInfoFragment super.onDestroy()")
    }

    //更新公告消息，当有新数据到来的时候
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateSurface(event: UpdateGovernAndMessageInfo) {
        // Redraws every row from the current list without fetching new data.
        adapter?.notifyDataSetChanged()
        LogUtil.e(">>>>>>>>>>>>>>>>>>>>. GovernmentInfoFragment updateSurface")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LogUtil.e(">>>>>>>>>>>>>>>>>>>> GovernmentInfoFragment super.onDestroyView()")
    }

}
