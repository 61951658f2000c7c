/*
 * Base for paged lists searched by name. Subclasses supply request(), cancel() and the row
 * adapter, and report answers back through onPage or onPageFail. bankList collects every page and
 * is also the list the adapter shows. The first request goes out in initView with an empty name,
 * and a search, pull-to-refresh or error tap clears the list and queries again from the first
 * page.
 */
package com.pritator.gzl.insurance.ui.medical;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritator.gzl.base.base.BaseRecycleViewActivity;
import com.pritator.gzl.base.bean.BaseResultEntity;
import com.pritator.gzl.base.utils.ToastUtils;
import com.pritator.gzl.insurance.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 按名称查询的分页列表（药品目录、定点医院）：搜索框（et_search、btn_search）、下拉刷新、加载更多
 */
public abstract class NameSearchListActivity extends BaseRecycleViewActivity {

    /**
     * Holds all pages loaded so far. Only refreshData clears it, and the adapter is built on this
     * same list.
     */
    protected final List bankList = new ArrayList<>();
    private BaseQuickAdapter adapter;
    private EditText et_search;
    /**
     * 当前查询的名称，空串表示全部
     */
    protected String name = "";

    /** Requests the page pageNo of the rows whose name matches. */
    protected abstract void request(int pageNo, String name);

    protected abstract void cancel();

    protected abstract BaseQuickAdapter newAdapter(List rows);

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        et_search = findViewById(R.id.et_search);
        findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        showLoadingDialogCanCancelable();
        request(getCurrentPageNo(), name);
    }

    /**
     * 按输入的名称从第一页重新查询
     */
    private void search() {
        // The input is trimmed, so input made only of spaces searches with an empty name, which
        // means all rows.
        name = et_search.getText().toString().trim();
        showLoadingDialogCanCancelable();
        refreshData();
    }

    /** A page's answer: its rows (null for none) and the server's count of all rows. */
    protected void onPage(BaseResultEntity entity, boolean hasPage, List<?> rows, int count) {
        dismissLoadingDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        // A failed result or a missing page shows the server message and keeps the rows already
        // shown.
        if (entity.isSuccess() && hasPage) {
            if (rows != null) {
                bankList.addAll(rows);
            }
            setListData(isRefresh(), bankList);
            // Load-more ends once the rows held reach the server's count. For example, with a
            // count of 25, pages of 10, 10 and 5 rows bring the size to 25. A count of 0 with no
            // rows ends it at once.
            if (bankList.size() >= count) {
                setRecycleViewAdapter().loadMoreEnd(false);
            }
        } else {
            ToastUtils.INSTANCE.showGravityShortToast(this, entity.getMessage());
        }
    }

    protected void onPageFail() {
        dismissLoadingDialog();
        requestErrorView(errorListener);
    }

    private final View.OnClickListener errorListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            refreshData();
        }
    };

    @Override
    public void refreshData() {
        // super runs first so the base updates its page state before getCurrentPageNo() is read.
        // The outstanding request is cancelled before the new one, so an old answer is not
        // expected to add rows to the cleared list.
        super.refreshData();
        bankList.clear();
        cancel();
        request(getCurrentPageNo(), name);
    }

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        request(getCurrentPageNo(), name);
    }

    @Override
    public BaseQuickAdapter<Object, BaseViewHolder> setRecycleViewAdapter() {
        // Built once on bankList, so later additions to bankList are what the adapter shows.
        if (adapter == null) {
            adapter = newAdapter(bankList);
        }
        return adapter;
    }

    @Override
    protected void onDestroy() {
        cancel();
        super.onDestroy();
    }
}
