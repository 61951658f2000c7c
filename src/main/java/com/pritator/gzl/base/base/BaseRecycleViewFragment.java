/*
 * Fragment counterpart of the paged list base: refresh resets to page 1, load-more advances it,
 * and a failed load-more steps it back. Views are found through mView, since initView runs after
 * view creation. setListData2 also ends load-more once the list reaches the total count.
 * fristShowFragment is a flag with only a getter and setter here.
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
 * 分页列表 Fragment 基类：下拉刷新回到第一页，上拉加载下一页。
 */
public abstract class BaseRecycleViewFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    protected RecyclerView mRecyclerView;
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    private int currentPageNo = 1;
    private boolean refresh = true;
    private boolean fristShowFragment = true;

    public abstract BaseQuickAdapter<Object, BaseViewHolder> setRecycleViewAdapter();

    @Override
    public void initView(Bundle savedInstanceState) {
        mRecyclerView = mView.findViewById(R.id.rv_common_list_view);
        mSwipeRefreshLayout = mView.findViewById(R.id.srl_common_swipe);
        // setRecycleViewAdapter is called again in the later methods, so each call has to return
        // the adapter set up here.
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

    /** 显示已加载的全部数据；全部加载完（达到总数）时不再加载更多 */
    public void setListData2(List<Object> list, int totalCount, boolean isRefresh) {
        setListData(isRefresh, list);
        // list has to hold every loaded item, not just the last page. With totalCount 25, a list
        // of 25 ends loading, while a list of 20 leaves it open.
        if (list.size() >= totalCount) {
            setRecycleViewAdapter().loadMoreEnd(false);
        }
    }

    /** 加载失败：列表为空时显示点击重试 */
    public void requestErrorView(View.OnClickListener listener) {
        // Undoes only a failed load-more, for example page 4 back to 3; a failed refresh keeps
        // page 1.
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

    public boolean isFristShowFragment() {
        return fristShowFragment;
    }

    public void setFristShowFragment(boolean fristShowFragment) {
        this.fristShowFragment = fristShowFragment;
    }
}
