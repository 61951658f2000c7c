/*
 * Shared list plumbing for paged lists. setUp makes one owner the refresh, load-more and
 * item-click listener and attaches the adapter. show and showError then end a refresh or page
 * load, either with the data or with a tap-to-retry view.
 */
package com.pritator.gzl.base.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritator.gzl.base.R;

import java.util.List;

/**
 * 分页列表页面与 Fragment 共用的列表操作。
 */
final class ListViews {
    private ListViews() {
    }

    /**
     * The intersection bound makes the compiler demand one owner that implements all three
     * listener interfaces, so a page or fragment can pass itself.
     */
    static <L extends SwipeRefreshLayout.OnRefreshListener & BaseQuickAdapter.RequestLoadMoreListener & BaseQuickAdapter.OnItemClickListener>
    void setUp(RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter<Object, BaseViewHolder> adapter, L owner) {
        swipeRefreshLayout.setOnRefreshListener(owner);
        // The layout manager is set before the adapter, and the load-more listener is given the
        // same RecyclerView the adapter was just attached to.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(owner, recyclerView);
        adapter.setOnItemClickListener(owner);
    }

    /** 显示已加载的全部数据 */
    static void show(BaseQuickAdapter<Object, BaseViewHolder> adapter, SwipeRefreshLayout swipeRefreshLayout, List list) {
        // Compares references, not contents. A different list replaces the data, while the same
        // instance, already grown by the caller, only needs a redraw.
        if (adapter.getData() != list) {
            adapter.setNewData(list);
        } else {
            adapter.notifyDataSetChanged();
        }
        // swipeRefreshLayout may be null, and both methods then skip stopping the spinner.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        adapter.loadMoreComplete();
    }

    /** 加载失败：列表为空时显示点击重试 */
    static void showError(BaseQuickAdapter<Object, BaseViewHolder> adapter, SwipeRefreshLayout swipeRefreshLayout,
                          RecyclerView recyclerView, View.OnClickListener listener) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // The view is inflated against the RecyclerView's parent for layout params but is not
        // attached. It only appears through setEmptyView, so rows already loaded stay visible and
        // only the load-more footer shows the failure.
        View errorView = LayoutInflater.from(recyclerView.getContext())
                .inflate(R.layout.view_request_error, (ViewGroup) recyclerView.getParent(), false);
        errorView.setOnClickListener(listener);
        adapter.setEmptyView(errorView);
        adapter.loadMoreFail();
    }
}
