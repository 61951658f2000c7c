/*
 * Shows a paged list of exam results for the xm and sfzh values, fetched through
 * GetExamResultPresenter. onCreate wires the list, swipe refresh and load-more to the base screen,
 * then sends the first request. The presenter answers through onExamResultQuerySuccess or
 * onExamResultQueryFailed. Fetched rows pile up in resultList, the same list the adapter is built
 * on, so refreshData empties it and returns to page 1 before asking again.
 */
package com.pritator.gzl.convenience_service.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritator.gzl.base.base.BaseRecycleViewActivity
import com.pritator.gzl.base.widget.TitleBar
import com.pritator.gzl.convenience_service.R
import com.pritator.gzl.convenience_service.adapter.ExamResultAdapter
import com.pritator.gzl.convenience_service.bean.GetExamResultEntity
import com.pritator.gzl.register.mvp.query.GetExamResultPresenter
import com.pritator.gzl.register.mvp.query.GetExamResultView

class ExamResultQueryActivity : BaseRecycleViewActivity(), GetExamResultView {
    /**
     * Built once by setRecycleViewAdapter over resultList; every later call returns this same
     * instance.
     */
    private var adapter: ExamResultAdapter? = null
    var presenter: GetExamResultPresenter? = null
    @Autowired(name = "xm")
    @JvmField
    var xm: String = ""
    @Autowired(name = "sfzh")
    @JvmField
    var sfzh: String = ""


    /**
     * Shared with the adapter: success appends to it and refreshData clears it, so its size is the
     * count of rows loaded so far.
     */
    private val resultList = mutableListOf<Any>()

    override fun setRecycleViewAdapter(): BaseQuickAdapter<Any, BaseViewHolder> {
        if (adapter == null) {
            adapter = ExamResultAdapter(resultList)
        }
        return adapter as BaseQuickAdapter<Any, BaseViewHolder>
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_convenience_exam_result
    }

    override fun setTitleBar(titleBar: TitleBar) {
        titleBar.setTitle(R.string.convenience_service_exam_result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<Button>(R.id.btn_back).setOnClickListener {
            ARouter.getInstance().build("/app/MainActivity").greenChannel().navigation()
            finish()
        }

        mRecyclerView = findViewById(R.id.rv_common_list_view)
        mSwipeRefreshLayout = findViewById(R.id.srl_common_swipe)
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189))
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mSwipeRefreshLayout.setOnRefreshListener(this)
        mRecyclerView.adapter = setRecycleViewAdapter()
        // Each setRecycleViewAdapter call here returns the one adapter, so all these settings land
        // on the adapter the list shows.
        setRecycleViewAdapter().setOnLoadMoreListener(this, mRecyclerView)
        setRecycleViewAdapter().onItemClickListener = this
        setRecycleViewAdapter().setEnableLoadMore(true)
        setRecycleViewAdapter().loadMoreEnd(true)
        mRecyclerView.itemAnimator = DefaultItemAnimator()

        presenter = GetExamResultPresenter(this)

        mSwipeRefreshLayout.isRefreshing = false
        showLoadingDialogCanCancelable()
        // xm and sfzh are read here, so they must already be set when onCreate runs.
        presenter?.getExamResult(xm, sfzh, getCurrentPageNo())
    }

    override fun onExamResultQuerySuccess(entity: GetExamResultEntity) {
        dismissLoadingDialog()
        mSwipeRefreshLayout.isRefreshing = false
        if (entity.isSuccess && entity.data != null) {
            findViewById<RelativeLayout>(R.id.layout_common_list_view).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_no_data).visibility = View.GONE
            // A null page list adds nothing, so a success without rows leaves the list as it was.
            resultList.addAll((entity.data?.list as List<GetExamResultEntity.PageBean.ExamResultBean>?).orEmpty())
            setListData(isRefresh(), resultList)
            // Example: with total 25 and a server that returns 20 rows per page, the first page
            // gives 20 < 25 so more can load, and the second gives 25 >= 25, which ends loading.
            if (resultList.size >= entity.data!!.total!!) {
                setRecycleViewAdapter().loadMoreEnd(false)
            }
        } else {
            findViewById<RelativeLayout>(R.id.layout_common_list_view).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_no_data).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_no_data).text = entity.message
        }
    }

    override fun onExamResultQueryFailed() {
        // The error view's click runs refreshData, which restarts from page 1.
        dismissLoadingDialog()
        requestErrorView(errorListener)
    }


    private val errorListener = View.OnClickListener {
        refreshData()
    }

    /**
     * Clearing and notifying before the request keeps old rows from showing and keeps page 1 from
     * being appended to them.
     */
    override fun refreshData() {
        super.refreshData()
        setCurrentPageNo(1)
        resultList.clear()
        adapter?.notifyDataSetChanged()
        presenter?.getExamResult(xm, sfzh, getCurrentPageNo())

    }

    /**
     * Asks for whatever page number the base screen now holds; the answer is appended in
     * onExamResultQuerySuccess.
     */
    override fun onLoadMoreRequested() {
        super.onLoadMoreRequested()
        presenter?.getExamResult(xm, sfzh, getCurrentPageNo())
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }
}
