/*
 * Lists paged operation-guide or common-problem entries fetched through WebviewPresenter, and
 * opens OperationGuideActivity for a tapped entry. The intent's "titleName" extra selects the
 * request code. The first page is requested in setTitleBar, later pages in onLoadMoreRequested,
 * and refreshData clears the list and restarts at page 1. Every response arrives in onSuccess,
 * which appends to mylist and ends load-more once the server's total count is reached.
 */
package com.pritator.gzl.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritator.gzl.base.base.BaseRecycleViewActivity;
import com.pritator.gzl.base.utils.ToastUtils;
import com.pritator.gzl.base.widget.TitleBar;
import com.pritator.gzl.mine.R;
import com.pritator.gzl.mine.adapter.ListAdapter;
import com.pritator.gzl.mine.bean.WebviewDetailEntity;
import com.pritator.gzl.mine.bean.WebviewEntity;
import com.pritator.gzl.mine.mvp.IWebviewView;
import com.pritator.gzl.mine.mvp.WebviewPresenter;

import java.util.ArrayList;
import java.util.List;

public class OperationGuideListActivity extends BaseRecycleViewActivity implements IWebviewView {
    WebviewPresenter presenter;
    /**
     * Stays empty when the title matches neither known string.
     */
    private String code="";
    private String groupId = "notice1";
    private final List mylist = new ArrayList();
    private BaseQuickAdapter adapter;
    private String title;
    TitleBar titleBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mylist;
    }

    @Override
    public void setTitleBar(TitleBar titleBar) {
        super.setTitleBar(titleBar);
        title = getIntent().getStringExtra("titleName");
        // The "titleName" extra must be present; if it is missing, title is null and this call
        // throws.
        if (title.equals(getString(R.string.lbl_operation_guide))) {
            code = "andr_app_czzn";
        } else if (title.equals(getString(R.string.lbl_common_problem))) {
            code = "andr_app_cjwt";
        }
        titleBar.setTitle(title);
        // The presenter exists only after setTitleBar has run, and refreshData and
        // onLoadMoreRequested both depend on it.
        presenter = new WebviewPresenter(this);
        presenter.getInfo(getCurrentPageNo(), groupId,code);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        titleBar = findViewById(R.id.title_bar);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private final View.OnClickListener errorListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            refreshData();
        }
    };

    @Override
    public void onSuccess(WebviewEntity data) {
        mSwipeRefreshLayout.setRefreshing(false);
        dismissLoadingDialog();
        // On a failed or empty response, the refresh spinner and dialog are already dismissed. The
        // server message is then shown and the list is left as it is.
        if (!data.isSuccess() || data.getData() == null) {
            ToastUtils.INSTANCE.showGravityLongToast(this, data.getMessage());
            return;
        }
        mylist.addAll(data.getData().getData());
        setListData(isRefresh(), mylist);
        // For example, if count is 25 and the appended pages bring mylist to 25 or more, load-more
        // ends with the end footer shown.
        if (mylist.size() >= data.getData().getCount()) {
            setRecycleViewAdapter().loadMoreEnd(false);
        }
    }

    @Override
    public void onFailed() {
        dismissLoadingDialog();
        // The error view's click handler calls refreshData, which reloads from page 1.
        requestErrorView(errorListener);
    }

    @Override
    public void onDetailSuccess(WebviewDetailEntity data) {

    }

    @Override
    public void onDetailFailed() {

    }

    @Override
    public void refreshData() {
        super.refreshData();
        // The list is cleared and the page reset before the request, so the response replaces the
        // old entries instead of being appended to them.
        mylist.clear();
        setCurrentPageNo(1);
        presenter.getInfo(getCurrentPageNo(), groupId,code);
    }

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        // Requests whatever page number the base class's onLoadMoreRequested left current.
        presenter.getInfo(getCurrentPageNo(), groupId,code);
    }

    @Override
    public BaseQuickAdapter<Object, BaseViewHolder> setRecycleViewAdapter() {
        if (adapter == null) {
            adapter = new ListAdapter(mylist, this);
        }
        return adapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores taps outside the list's bounds before the cast and the lookup of the id passed
        // to the detail screen.
        if (position<0 ||position>=mylist.size()) return;
        WebviewEntity.Bean.ListBean bean = (WebviewEntity.Bean.ListBean) mylist.get(position);
        Intent intent = new Intent(this, OperationGuideActivity.class);
        intent.putExtra("id",bean.getId());
        startActivity(intent);
    }
}
