/*
 * Lists tier-three designated hospitals page by page. initView creates MedicalHospitalPresenter
 * and requests getCurrentPageNo(), and each response is appended to bankList and passed to
 * setListData. refreshData clears the list before requesting again, and onLoadMoreRequested
 * requests getCurrentPageNo() after the base class has handled the load-more. A failed request
 * shows an error view whose click runs refreshData.
 */
package com.pritator.gzl.insurance.ui.medical;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritator.gzl.base.base.BaseRecycleViewActivity;
import com.pritator.gzl.base.utils.ToastUtils;
import com.pritator.gzl.base.widget.TitleBar;
import com.pritator.gzl.insurance.R;
import com.pritator.gzl.insurance.adapter.MedicalConsumptionAdapter;
import com.pritator.gzl.insurance.adapter.MedicalThreeHospitalAdapter;
import com.pritator.gzl.insurance.bean.MedicalHospitalEntity;
import com.pritator.gzl.insurance.mvp.IMedicalHospitalView;
import com.pritator.gzl.insurance.mvp.MedicalHospitalPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 三级定点医院
 */
public class ThreeHospitalActivity extends BaseRecycleViewActivity implements IMedicalHospitalView {

    private List bankList = new ArrayList<>();
    /**
     * Created together with the field and holding bankList, so setRecycleViewAdapter returns this
     * MedicalThreeHospitalAdapter.
     */
    private BaseQuickAdapter adapter = new MedicalThreeHospitalAdapter(bankList);
    private MedicalHospitalPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_three_hospital;
    }

    @Override
    public void setTitleBar(TitleBar titleBar) {
        super.setTitleBar(titleBar);
        titleBar.setTitle(R.string.service_insurance_medical_title_02);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        presenter = new MedicalHospitalPresenter(this);
        // The first page is requested with no loading dialog shown, although the response handlers
        // still dismiss one.
        presenter.getMedicalHospital(getCurrentPageNo());
    }

    @Override
    public void onMedicalDrugSuccess(MedicalHospitalEntity medicalHospitalEntity) {
        dismissLoadingDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        if (medicalHospitalEntity.isSuccess() && medicalHospitalEntity.getData() != null) {
            // Pages are appended; for example, two responses of 10 rows give 20, which is compared
            // with the server's total count below.
            bankList.addAll(medicalHospitalEntity.getData().getData());
            setListData(isRefresh(), bankList);
            // When the rows held reach that total, for example 20 of 20, load-more is ended so no
            // further page is requested.
            if (bankList.size() >= medicalHospitalEntity.getData().getCount()) {
                setRecycleViewAdapter().loadMoreEnd(false);
            }
        } else {
            ToastUtils.INSTANCE.showGravityShortToast(this, medicalHospitalEntity.getMessage());
        }
    }

    @Override
    public void onMedicalDrugFail() {
        dismissLoadingDialog();
        requestErrorView(errorListener);
    }

    /**
     * 请求失败,重试
     */
    private final View.OnClickListener errorListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            refreshData();
        }
    };

    @Override
    public void refreshData() {
        super.refreshData();
        // Clearing before the request keeps the new first page from following the old rows.
        bankList.clear();
        presenter.getMedicalHospital(getCurrentPageNo());
    }

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        presenter.getMedicalHospital(getCurrentPageNo());
    }

    @Override
    public BaseQuickAdapter<Object, BaseViewHolder> setRecycleViewAdapter() {
        if (adapter == null) {
            adapter = new MedicalConsumptionAdapter(bankList);
        }
        return adapter;
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            // Cancels the presenter's pending request before the activity is torn down.
            presenter.cancelTag();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
