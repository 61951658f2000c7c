/*
 * Shows a searchable, paged list of recruitment postings and opens a detail screen when a row is
 * tapped. The query button reads the position and salary range, checks the range, and restarts
 * from page one through refreshData. getRecruitInfo builds a RecruitInfoParam from the stored
 * filters and the current page and hands it to RecruitInfoPresenter, which reports back through
 * onSuccess or onFailed. resultList is shared by the adapter, the page appending in onSuccess and
 * the row lookup in onItemClick, so it is cleared only before a fresh first-page request.
 */
package com.pritator.gzl.convenience_service.ui.employment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritator.gzl.base.base.BaseRecycleViewActivity
import com.pritator.gzl.base.utils.ToastUtils
import com.pritator.gzl.base.widget.ClearEditText
import com.pritator.gzl.base.widget.TitleBar
import com.pritator.gzl.convenience_service.R
import com.pritator.gzl.convenience_service.adapter.RecruitInfoAdapter
import com.pritator.gzl.convenience_service.bean.RecruitInfoEntity
import com.pritator.gzl.convenience_service.bean.param.RecruitInfoParam
import com.pritator.gzl.register.mvp.query.RecruitInfoPresenter
import com.pritator.gzl.register.mvp.query.RecruitInfoView

/**
 * Description: 招聘信息查询
 */
class RecruitInfoQueryActivity : BaseRecycleViewActivity(), RecruitInfoView {
    var adapter: RecruitInfoAdapter? = null
    var presenter: RecruitInfoPresenter? = null
    /**
     * Given to RecruitInfoAdapter when the adapter is first created; onSuccess appends each page
     * to it and onItemClick indexes into it.
     */
    var resultList: MutableList<Any>? = mutableListOf()
    /**
     * These filters go into every request; they stay empty until the query button stores trimmed
     * input, so the first load sends all three as empty strings.
     */
    var position: String? = ""
    var minSalary: String? = ""
    var maxSalary: String? = ""
    /**
     * Retry handler for the error view; it restarts loading from page one.
     */
    private val errorListener = View.OnClickListener {
        refreshData()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_convenience_recruit_info_query
    }

    override fun setTitleBar(titleBar: TitleBar) {
        titleBar.setTitle(R.string.convenience_service_recruit_info_query)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
    }

    private fun initData() {
        mRecyclerView = findViewById(R.id.rv_common_list_view)
        mSwipeRefreshLayout = findViewById(R.id.srl_common_swipe)
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189))
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mSwipeRefreshLayout.setOnRefreshListener(this)
        mRecyclerView.adapter = setRecycleViewAdapter()
        // Once created, the adapter is cached, so these calls all configure the same instance
        // attached on the line above.
        setRecycleViewAdapter().setOnLoadMoreListener(this, mRecyclerView);
        setRecycleViewAdapter().setOnItemClickListener(this)
        setRecycleViewAdapter().setEnableLoadMore(true)
        setRecycleViewAdapter().loadMoreEnd(true)
        mRecyclerView.itemAnimator = DefaultItemAnimator()
        presenter = RecruitInfoPresenter(this)
        mSwipeRefreshLayout.isRefreshing = false
        showLoadingDialogCanCancelable()
        // The presenter must be created first, because getRecruitInfo calls it through a null-safe
        // call and would otherwise do nothing.
        getRecruitInfo()

        findViewById<Button>(R.id.btn_query).setOnClickListener {
            position = findViewById<ClearEditText>(R.id.tv_pos).text.toString().trim()
            minSalary = findViewById<ClearEditText>(R.id.min_wage).text.toString().trim()
            maxSalary = findViewById<ClearEditText>(R.id.max_wage).text.toString().trim()
            if (minSalary!!.isNotEmpty() && maxSalary!!.isNotEmpty()) {
                // Salaries are compared only when both parse as numbers: min "5000" with max
                // "3000" shows the toast and stops, while "abc" with "3000" gives null rather than
                // true, so the query still runs.
                if (minSalary!!.toBigDecimalOrNull()?.let { min -> maxSalary!!.toBigDecimalOrNull()?.let { min > it } } == true) {
                    ToastUtils.showGravityShortToast(applicationContext, getString(R.string.lbl_min_greater_than_max_salary))
                    return@setOnClickListener
                }
            }
            refreshData()
        }
    }

    private fun getRecruitInfo() {
        val requestBody = RecruitInfoParam()
        requestBody.position = position
        requestBody.minSalary = minSalary
        requestBody.maxSalary = maxSalary
        requestBody.pageNo = getCurrentPageNo()
        presenter?.getRecruitInfo(requestBody, getCurrentPageNo())
    }

    override fun onSuccess(entity: RecruitInfoEntity) {
        dismissLoadingDialog()
        mSwipeRefreshLayout.isRefreshing = false
        if (entity.isSuccess && entity.data != null) {
            // Appends the new page to rows already loaded; a null list adds nothing.
            resultList?.addAll((entity.data?.list as List<RecruitInfoEntity.BasicInfo.Bean>?).orEmpty())
            setListData(isRefresh, resultList!!)
            // For example, with a total of 25, load-more stops once resultList holds 25 rows.
            if (resultList!!.size >= entity.data?.total!!) {
                setRecycleViewAdapter().loadMoreEnd(false)
            }
        } else {
            //无结果时清空recyclerview数据
            resultList?.clear()
            setListData(isRefresh, resultList!!)
        }
    }

    override fun onFailed() {
        dismissLoadingDialog()
        // Shows the error view; tapping it calls refreshData through errorListener.
        requestErrorView(errorListener)
    }


    override fun setRecycleViewAdapter(): BaseQuickAdapter<Any, BaseViewHolder> {
        // The adapter is created lazily on the first call and reused on every later call.
        if (adapter == null) {
            adapter = RecruitInfoAdapter(resultList)
        }
        return adapter as BaseQuickAdapter<Any, BaseViewHolder>
    }

    override fun refreshData() {
        super.refreshData()
        setCurrentPageNo(1)
        // Cleared before the request because onSuccess appends, so page one replaces the old rows
        // instead of adding to them.
        resultList!!.clear()
        getRecruitInfo()
    }

    override fun onLoadMoreRequested() {
        super.onLoadMoreRequested()
        getRecruitInfo()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The tapped position indexes resultList directly; the cast relies on every entry being a
        // bean added in onSuccess.
        val listBean = resultList!![position] as RecruitInfoEntity.BasicInfo.Bean
        ARouter.getInstance().build("/ConvenienceService/RecruitInfoDetailActivity")
                .withSerializable("detailInfo", listBean)
                .navigation()
    }


}
