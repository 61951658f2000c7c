/*
 * Keeps page state for a list screen: pull-to-refresh resets to page 1, load-more steps the page
 * up, and a failed request steps it back. These methods only move the state. Fetching a page is
 * left to subclasses, which read getCurrentPageNo and isRefresh.
 */
package com.pritator.gzl.base.base;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritator.gzl.base.R;

import java.util.List;

/**
 * 分页列表页面基类：下拉刷新回到第一页，上拉加载下一页。
 */
public abstract class BaseRecycleViewActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    protected RecyclerView mRecyclerView;
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    private int currentPageNo = 1;
    private boolean refresh = true;

    public abstract BaseQuickAdapter<Object, BaseViewHolder> setRecycleViewAdapter();

    @Override
    public void initView(Bundle savedInstanceState) {
        mRecyclerView = findViewById(R.id.rv_common_list_view);
        mSwipeRefreshLayout = findViewById(R.id.srl_common_swipe);
        // The layout must contain both ids. setRecycleViewAdapter is called again later, so it
        // needs to return this same adapter rather than a new one.
        ListViews.setUp(mRecyclerView, mSwipeRefreshLayout, setRecycleViewAdapter(), this);
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    /** 回到第一页 */
    public void refreshData() {
        currentPageNo = 1;
        refresh = true;
    }

    /** 下一页 */
    @Override
    public void onLoadMoreRequested() {
        currentPageNo++;
        refresh = false;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    /** 显示已加载的全部数据 */
    public void setListData(boolean isRefresh, List list) {
        ListViews.show(setRecycleViewAdapter(), mSwipeRefreshLayout, list);
    }

    /** 加载失败：列表为空时显示点击重试 */
    public void requestErrorView(View.OnClickListener listener) {
        // Only a failed load-more is undone. If a request for page 3 fails, the number returns to
        // 2, so the next load-more asks for 3 again; a failed refresh stays at 1.
        if (!refresh && currentPageNo > 1) {
            currentPageNo--;
        }
        ListViews.showError(setRecycleViewAdapter(), mSwipeRefreshLayout, mRecyclerView, listener);
    }

    public int getCurrentPageNo() {
        return currentPageNo;
    }

    public void setCurrentPageNo(int currentPageNo) {
        this.currentPageNo = currentPageNo;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
