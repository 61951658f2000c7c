/*
 * Lists paged notices for one fixed notice group and code, and opens a detail screen when a row is
 * tapped. InfoListPresenter loads each page using the base class's currentPageNo and calls back
 * onInfoNoticeList or onInfoNoticeListFail. Results are appended to infoNoticeList, the same list
 * the adapter was built on, and the whole accumulated list is passed to setListData. A refresh
 * clears that list before reloading, while load-more only appends.
 */
package com.pritator.gzl.register.ui.jobfair

import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritator.gzl.base.base.BaseRecycleViewActivity
import com.pritator.gzl.base.loadmore.CustomLoadMoreView
import com.pritator.gzl.base.widget.TitleBar
import com.pritator.gzl.government.adapter.InfoListAdapter
import com.pritator.gzl.government.bean.InfoNoticeEntity
import com.pritator.gzl.government.mvp.IInfoListView
import com.pritator.gzl.government.mvp.InfoListPresenter
import com.pritator.gzl.register.R

class GovernmentNewsActivity : BaseRecycleViewActivity(), IInfoListView {

    private lateinit var presenter: InfoListPresenter

    private var noticeGroup: String = "noticer"
    private var code: String = "zcpx"

    private var adapter: InfoListAdapter? = null

    /**
     * Shared with the adapter, so clearing or appending here changes what the adapter shows.
     */
    private var infoNoticeList: MutableList<Any>? = ArrayList()

    override fun setTitleBar(titleBar: TitleBar) {
        super.setTitleBar(titleBar)
        titleBar.setTitle(getString(R.string.jobfair_government_news))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_government_news
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = InfoListPresenter(this)
        presenter.getInfoNoticeList2(currentPageNo, noticeGroup, code)
    }

    override fun onInfoNoticeList(noticeEntity: InfoNoticeEntity) {
        infoNoticeList?.addAll(noticeEntity.data?.data as List<InfoNoticeEntity.InfoNoticePage.InfoNoticeInfo>)
        setListData(isRefresh, infoNoticeList!!)
    }

    override fun setRecycleViewAdapter(): BaseQuickAdapter<Any, BaseViewHolder> {
        // Built once, so every call returns the same adapter bound to infoNoticeList.
        if (adapter == null) {
            adapter = InfoListAdapter(infoNoticeList, this)
            adapter?.setLoadMoreView(CustomLoadMoreView())
        }

        return adapter as BaseQuickAdapter<Any, BaseViewHolder>
    }

    override fun refreshData() {
        super.refreshData()
        // Cleared and redrawn before the request so the reloaded page does not land after old
        // rows.
        infoNoticeList?.clear()
        adapter?.notifyDataSetChanged()
        presenter.getInfoNoticeList2(currentPageNo, noticeGroup, code)
    }

    override fun onLoadMoreRequested() {
        super.onLoadMoreRequested()
        presenter.getInfoNoticeList2(currentPageNo, noticeGroup, code)
    }

    override fun onInfoNoticeListFail() {
        requestErrorView(errorListener)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Ignores taps beyond the current list, and every tap when the list is null, since the
        // size then falls back to 0.
        if (position < infoNoticeList?.size ?: 0) {
            val data = infoNoticeList?.get(position) as InfoNoticeEntity.InfoNoticePage.InfoNoticeInfo
            ARouter.getInstance().build("/government/GovernmentDetailActivity").withString("id", data.id).greenChannel().navigation()
        }
    }

    private val errorListener = View.OnClickListener {
        refreshData()
    }
}
