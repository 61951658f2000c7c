/*
 * Lists the user's medical reimbursement records page by page. initView builds the presenter,
 * reads the login info and sends the first page request. Refresh and load-more both go through
 * Send, which shows a cancellable loading dialog, and then sendRequest, which asks the presenter
 * for getCurrentPageNo(). Each successful response is appended to the shared list and handed to
 * setListData, so refreshData must clear the list before the new first page arrives.
 */
package com.pritator.gzl.insurance.ui.medical;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritator.gzl.base.base.BaseRecycleViewFragment;
import com.pritator.gzl.base.utils.ToastUtils;
import com.pritator.gzl.insurance.R;
import com.pritator.gzl.insurance.adapter.MedicalReimbursementInfoAdapter;
import com.pritator.gzl.insurance.bean.MedicalExpendReimbursementEnitity;
import com.pritator.gzl.insurance.mvp.IMedicalExpendReimbursementView;
import com.pritator.gzl.insurance.mvp.MedicalExpendReimbursementPresenter;
import com.pritator.gzl.login.bean.UserLoginEntity;
import com.pritator.gzl.login.utils.LoginStatusManager;

import java.util.ArrayList;
import java.util.List;

public class MedicalReimbursementInfoFragment extends BaseRecycleViewFragment implements IMedicalExpendReimbursementView {

    private BaseQuickAdapter adapter;
    private MedicalExpendReimbursementPresenter presenter;
    UserLoginEntity.LoginBean loginBean;
    private List list = new ArrayList();
    boolean isFristShowFragment = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_list_view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isFristShowFragment) {

            }
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        presenter = new MedicalExpendReimbursementPresenter(this);
        loginBean = LoginStatusManager.Companion.getInstance().getLoginInfo();
        // The first request is sent with the swipe spinner off and without the loading dialog that
        // Send would show.
        mSwipeRefreshLayout.setRefreshing(false);
        sendRequest();
    }

    private void Send() {
        if (presenter != null) {
            // Cancelling the dialog only stops the swipe spinner; nothing here cancels the request
            // itself.
            showLoadingDialogCanCancelable(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            });
            sendRequest();
        }
    }

    private void sendRequest() {
        // Without login info the request is dropped and both loading indicators are reset, so the
        // page is not left spinning.
        if (loginBean == null) {
            dismissLoadingDialog();
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        if (presenter != null) {
            // 先取消上一次请求
            presenter.cancelTag();
            presenter.getMedicalExpendReimbursement(loginBean.getSfzh(), loginBean.getAccountName(), getCurrentPageNo());
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public BaseQuickAdapter<Object, BaseViewHolder> setRecycleViewAdapter() {
        // Created once, holding the same list object this fragment appends to and clears.
        if (adapter == null) {
            adapter = new MedicalReimbursementInfoAdapter(list);
        }
        return adapter;
    }

    @Override
    public void onMedicalBasic(MedicalExpendReimbursementEnitity medicalExpendReimbursementEnitity) {
        dismissLoadingDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        isFristShowFragment = false;
        if (medicalExpendReimbursementEnitity.isSuccess() && medicalExpendReimbursementEnitity.getData() != null) {
            // Each page is appended to the rows already held; for example, two pages of 10 rows
            // give 20, and setListData receives the whole list each time.
            list.addAll(medicalExpendReimbursementEnitity.getData().getData());
            setListData(isRefresh(), list);
            // Once the rows held reach the server's total count, for example 20 of 20, load-more
            // is ended so no further page is requested.
            if (list.size() >= medicalExpendReimbursementEnitity.getData().getCount()) {
                setRecycleViewAdapter().loadMoreEnd(false);
            }
        } else {
            ToastUtils.INSTANCE.showGravityShortToast(getActivity(), medicalExpendReimbursementEnitity.getMessage());
        }
    }

    @Override
    public void onMedicalBasicFail() {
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
        // Clearing first keeps the refreshed first page from being appended after the rows already
        // shown.
        list.clear();
        Send();
    }

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        Send();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.cancelTag();
        }
        super.onDestroy();
    }

}
