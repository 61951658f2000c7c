/*
 * Shows a paged list of information notices for one notice group. The first time the fragment
 * becomes visible it creates the presenter and asks for the current page; refreshData, load-more
 * and the error view's click all reissue that same request. Each result is appended to
 * infoNoticeList, which is the list the adapter is built on, and is then passed to setListData2
 * with the reported count. Tapping a row opens the detail screen, records the id as read in the
 * database, and redraws that row. An EventBus event redraws all rows; the fragment subscribes in
 * onResume and unsubscribes in onDestroy.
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
import com.pritator.gzl.government.adapter.InfoListAdapter
import com.pritator.gzl.government.bean.InfoNoticeEntity
import com.pritator.gzl.government.mvp.IInfoListView
import com.pritator.gzl.government.mvp.InfoListPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 资讯tab列表
 */
class InfoListFragment : BaseRecycleViewFragment(), IInfoListView {

    /**
     * Sent with every request, so setNoticeGroup must be called before the fragment is first
     * shown.
     */
    private var noticeGroup: String = ""
    /**
     * The adapter is built on this same list, so clearing or appending here changes what the rows
     * show once the adapter is notified.
     */
    private val infoNoticeList: MutableList<Any> = mutableListOf()
    private lateinit var presenter: InfoListPresenter
    private var adapter: InfoListAdapter? = null

    override fun getLayoutId(): Int {
        return com.pritator.gzl.base.R.layout.fragment_common_list_view_no_margin
    }

    override fun setRecycleViewAdapter(): BaseQuickAdapter<Any, BaseViewHolder> {
        // Builds the adapter only on the first call; later calls return the same instance, which
        // still wraps infoNoticeList.
        if (adapter == null) {
            adapter = InfoListAdapter(infoNoticeList, activity)
            adapter?.setLoadMoreView(CustomLoadMoreView())
        }
        return adapter as BaseQuickAdapter<Any, BaseViewHolder>
    }

    fun setNoticeGroup(noticeGroup: String) {
        this.noticeGroup = noticeGroup
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The presenter is assigned only here, so refreshData and onLoadMoreRequested must not run
        // before the first visible call.
        if (isVisibleToUser && isFristShowFragment()) {
            setFristShowFragment(false)
            presenter = InfoListPresenter(this)
            presenter.getInfoNoticeList(currentPageNo, noticeGroup)
        }
    }

    override fun refreshData() {
        super.refreshData()
        // Clearing before the request makes the next result fill an empty list instead of adding
        // to the old rows.
        infoNoticeList.clear()
        adapter?.notifyDataSetChanged()
        presenter.getInfoNoticeList(currentPageNo, noticeGroup)
    }

    override fun onLoadMoreRequested() {
        super.onLoadMoreRequested()
        presenter.getInfoNoticeList(currentPageNo, noticeGroup)
    }

    private val errorListener = View.OnClickListener {
        refreshData()
    }

    override fun onInfoNoticeList(noticeEntity: InfoNoticeEntity) {

        // The cast list is appended rather than assigned, so each load-more page extends the rows
        // already shown.
        infoNoticeList.addAll(noticeEntity.data?.data as List<InfoNoticeEntity.InfoNoticePage.InfoNoticeInfo>)
        // A missing count is passed on as 0.
        val pageCount = noticeEntity.data?.count ?: 0
        setListData2(infoNoticeList, pageCount, true)
    }

    override fun onInfoNoticeListFail() {
        requestErrorView(errorListener)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Positions at or beyond the end of the list are ignored, so no out-of-range cast or
        // lookup happens.
        if (position < infoNoticeList.size) {
            val dataInfo = infoNoticeList[position] as InfoNoticeEntity.InfoNoticePage.InfoNoticeInfo
            //跳转到详情
            ARouter.getInstance().build("/info/InfoDetailActivity").withString("id", dataInfo.id)
                .greenChannel()
                .navigation()
            //数据库存储id,跟新对应view
            if (!dataInfo.id.toString().isNullOrEmpty()) {
                // Only the first tap on an unread notice writes to the database; later taps find a
                // count above 0 and skip the insert and the redraw.
                if (DBFunctionUtil.findInfoNoticeInfoIDCount(dataInfo.id.toString()) == 0) {
                    val isInsert = DBFunctionUtil.saveInfoNoticeInfoID(dataInfo.id.toString())
                    if (isInsert) {
                        // Here `adapter` is the click parameter, not the field. After 300 ms the
                        // row is rebound, and convert reads the new record, giving the title the
                        // read color.
                        Handler().postDelayed({ adapter?.notifyItemChanged(position) }, 300)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume runs on every return to the screen, and the check prevents a second
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /**
     * Runs on the main thread because it touches the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateSurface(event: UpdateGovernAndMessageInfo) {
        adapter?.notifyDataSetChanged()
        LogUtil.e(">>>>>>>>>>>>>>>>>>>>. InfoListFragment updateSurface")
    }
}
