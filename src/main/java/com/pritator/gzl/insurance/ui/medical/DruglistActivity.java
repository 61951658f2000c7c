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
import com.pritator.gzl.base.utils.ToastUtils;
import com.pritator.gzl.base.widget.TitleBar;
import com.pritator.gzl.insurance.R;
import com.pritator.gzl.insurance.adapter.MedicalDrugAdapter;
import com.pritator.gzl.insurance.bean.MedicalDrugEntity;
import com.pritator.gzl.insurance.mvp.IMedicalDrugView;
import com.pritator.gzl.insurance.mvp.MedicalDrugPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 药品目录：按药品名称（zwmc）查询，分页
 */
public class DruglistActivity extends BaseRecycleViewActivity implements IMedicalDrugView {

    private final List bankList = new ArrayList<>();
    private BaseQuickAdapter adapter;
    private MedicalDrugPresenter presenter;
    private EditText et_search;
    /**
     * 当前查询的药品名称，空串表示全部
     */
    private String zwmc = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_druglist;
    }

    @Override
    public void setTitleBar(TitleBar titleBar) {
        super.setTitleBar(titleBar);
        titleBar.setTitle(R.string.insurance_druglist_title);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        presenter = new MedicalDrugPresenter(this);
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
        presenter.getMedicalDrug(getCurrentPageNo(), zwmc);
    }

    /**
     * 按输入的名称从第一页重新查询
     */
    private void search() {
        zwmc = et_search.getText().toString().trim();
        showLoadingDialogCanCancelable();
        refreshData();
    }

    @Override
    public void onMedicalDrugSuccess(MedicalDrugEntity entity) {
        dismissLoadingDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        if (entity.isSuccess() && entity.getData() != null) {
            if (entity.getData().getData() != null) {
                bankList.addAll(entity.getData().getData());
            }
            setListData(isRefresh(), bankList);
            if (bankList.size() >= entity.getData().getCount()) {
                setRecycleViewAdapter().loadMoreEnd(false);
            }
        } else {
            ToastUtils.INSTANCE.showGravityShortToast(this, entity.getMessage());
        }
    }

    @Override
    public void onMedicalDrugFail() {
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
        super.refreshData();
        bankList.clear();
        presenter.onCancel();
        presenter.getMedicalDrug(getCurrentPageNo(), zwmc);
    }

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        presenter.getMedicalDrug(getCurrentPageNo(), zwmc);
    }

    @Override
    public BaseQuickAdapter<Object, BaseViewHolder> setRecycleViewAdapter() {
        if (adapter == null) {
            adapter = new MedicalDrugAdapter(bankList);
        }
        return adapter;
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.onCancel();
        }
        super.onDestroy();
    }
}
