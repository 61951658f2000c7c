/*
 * Lists the signed-in user's medical consumption records between a start month and an end month,
 * one page at a time. The two month labels default to January and December of the current year.
 * Tapping a label opens a month picker, built on first use, and a choice there resets paging to
 * page 1 and refreshes. Send checks the month pair with TimeMyUtils.compareData and, when it
 * passes and a login exists, asks MedicalConsumptionPresenter for the current page.
 * onMedicalDrugSuccess appends each page to bankList, the list the adapter is built over, and ends
 * load-more once the reported count is reached.
 */
package com.pritator.gzl.insurance.ui.medical;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritator.gzl.base.base.BaseRecycleViewFragment;
import com.pritator.gzl.base.utils.PickerViewUtils;
import com.pritator.gzl.base.utils.TimeMyUtils;
import com.pritator.gzl.base.utils.ToastUtils;
import com.pritator.gzl.insurance.R;
import com.pritator.gzl.insurance.adapter.MedicalConsumptionAdapter;
import com.pritator.gzl.insurance.bean.MedicalConsumptionEntity;
import com.pritator.gzl.insurance.mvp.IMedicalConsumptionView;
import com.pritator.gzl.insurance.mvp.MedicalConsumptionPresenter;
import com.pritator.gzl.login.bean.UserLoginEntity;
import com.pritator.gzl.login.utils.LoginStatusManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MedicalConsumptionInformationFragment  extends BaseRecycleViewFragment implements View.OnClickListener,IMedicalConsumptionView {

        @Override
        public int getLayoutId() {
            return R.layout.activity_medical_consumption;
        }
        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
        }
        @Override
        public void initView(Bundle savedInstanceState) {
            super.initView(savedInstanceState);
            tv_start_time = mView.findViewById(R.id.tv_start_time);
            tv_end_time = mView.findViewById(R.id.tv_end_time);
            tv_start_time.setOnClickListener(this);
            tv_end_time.setOnClickListener(this);
            presenter = new MedicalConsumptionPresenter(this);
            loginBean = LoginStatusManager.Companion.getInstance().getLoginInfo();
            mSwipeRefreshLayout.setRefreshing(false);
            tv_start_time.setText(mBeginTime);
            tv_end_time.setText(education);
            Send(getCurrentPageNo());
        }
        /**
         * Every request goes through here: from initView, refreshData, onLoadMoreRequested and the
         * error-view retry. The months sent are read back from the two TextViews, not from
         * mBeginTime or education.
         */
        public void Send(int pageno){
            // When compareData returns true for (start, end), the spinner is stopped and
            // medical_Toast_Time is shown instead of sending.
            if (TimeMyUtils.compareData(tv_start_time.getText().toString().trim(), tv_end_time.getText().toString().trim())) {
                mSwipeRefreshLayout.setRefreshing(false);
                ToastUtils.INSTANCE.showGravityShortToast(getActivity(), getString(R.string.medical_Toast_Time));
            } else {
                if (loginBean != null) {
                    showLoadingDialogCanCancelable();
                    presenter.cancelTAG();
                    // Arguments go in this order: page number, account name, ID number, start
                    // month, end month.
                    presenter.getMedicalHospital(pageno,loginBean.getAccountName(),loginBean.getSfzh(),
                            tv_start_time.getText().toString().trim(),tv_end_time.getText().toString().trim());
                } else {
                    mSwipeRefreshLayout.setRefreshing(false);
                    ToastUtils.INSTANCE.showGravityShortToast(getActivity(), "请重新登录");
                }
                }
            }

        private MedicalConsumptionPresenter presenter;
        UserLoginEntity.LoginBean loginBean;
        private TextView tv_start_time;
        private TextView tv_end_time;
        /**
         * These initializers run once per fragment instance. For current year Y this gives "Y-01",
         * and education below gives "Y-12".
         */
        private String mBeginTime = Calendar.getInstance().get(Calendar.YEAR) + "-01";// 开始时间
        private String  education = Calendar.getInstance().get(Calendar.YEAR) + "-12";// 结束时间
        private TimePickerView mTimePvEntryStart;//选择器
        private TimePickerView mTimePvEntryEnd;//选择器
        /**
         * Shared with the adapter. Each success appends one page and refreshData clears it, so it
         * holds every page loaded since the last refresh.
         */
        private List bankList = new ArrayList<>();
        @Override
        public void onMedicalDrugSuccess(MedicalConsumptionEntity enitity) {
            dismissLoadingDialog();
            mSwipeRefreshLayout.setRefreshing(false);
            if (enitity.isSuccess()&&enitity.getData()!= null) {
                bankList.addAll(enitity.getData().getData());
                setListData(isRefresh(), bankList);
                // Worked example: with a count of 25 and pages of 10, the list reaches 25 after
                // the third page, and since 25 >= 25 load-more is ended.
                if (bankList.size() >= enitity.getData().getCount()) {
                    setRecycleViewAdapter().loadMoreEnd(false);
                }
            }else{
                ToastUtils.INSTANCE.showGravityShortToast(getActivity(),enitity.getMessage());
            }
        }
        public void showtimeStart(final TextView tv) {
            // The picker is built only once; later calls just reset its date and show it.
            if (mTimePvEntryStart == null) {
                Calendar selectedDate = Calendar.getInstance();
                Calendar startDate = Calendar.getInstance();
                // Calendar months are zero-based, so the selectable range runs from 1910 month 0
                // day 1 to month 11 day 31 of the current year.
                startDate.set(1910, 0, 1);
                Calendar endDate = Calendar.getInstance();
                endDate.set(selectedDate.get(Calendar.YEAR), 11, 31);
                mTimePvEntryStart = PickerViewUtils.createTimePickerView(getActivity(), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View view) {
                        // Only "yyyy-MM" is kept, so the day and time are dropped. Setting page 1
                        // before refreshData makes the new range load from its first page.
                        mBeginTime = new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(date);
                        tv.setText(mBeginTime);
                        setCurrentPageNo(1);
                        refreshData();
                    }
                },startDate, endDate, true, true, false, false, false, false);

            }
            if (mBeginTime != null) {
                String[] dataTime = mBeginTime.split("-");
                Calendar calendar = Calendar.getInstance();
                // Reopening preselects the stored month: "Y-03" splits into year Y and month 3,
                // and 3 - 1 gives Calendar's index 2, on day 1.
                calendar.set(Integer.parseInt(dataTime[0]), Integer.parseInt(dataTime[1]) - 1, 1);
                mTimePvEntryStart.setDate(calendar);
            } else {
                mTimePvEntryStart.setDate(Calendar.getInstance());
            }
            mTimePvEntryStart.show();
        }
        /**
         * Works like showtimeStart, but for the end month: it writes education and the given end
         * label, uses the same range and also resets to page 1.
         */
        public void showtimeEnd(final TextView tv) {
            if (mTimePvEntryEnd == null) {
                Calendar selectedDate = Calendar.getInstance();
                Calendar startDate = Calendar.getInstance();
                startDate.set(1910, 0, 1);
                Calendar endDate = Calendar.getInstance();
                endDate.set(selectedDate.get(Calendar.YEAR), 11, 31);
                mTimePvEntryEnd = PickerViewUtils.createTimePickerView(getActivity(), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View view) {
                        education = new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(date);
                        tv.setText(education);
                        setCurrentPageNo(1);
                        refreshData();
                    }
                }, startDate, endDate, true, true, false, false, false, false);

            }
            if (education != null) {
                String[] dataTime = education.split("-");
                Calendar calendar = Calendar.getInstance();
                calendar.set(Integer.parseInt(dataTime[0]), Integer.parseInt(dataTime[1]) - 1, 1);
                mTimePvEntryEnd.setDate(calendar);
            } else {
                mTimePvEntryEnd.setDate(Calendar.getInstance());
            }
            mTimePvEntryEnd.show();
        }

        @Override
        public void onMedicalDrugFail() {
            dismissLoadingDialog();
            // On failure the base error view is shown, and its listener retries through
            // refreshData.
            requestErrorView(errorListener);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_start_time) {
                showtimeStart(tv_start_time);
            } else if (v.getId() == R.id.tv_end_time) {
                showtimeEnd(tv_end_time);
            }
        }
        @Override
        public void refreshData() {
            super.refreshData();
            // Clearing after super.refreshData drops old pages, so the next success appends to an
            // empty list.
            bankList.clear();
            Send(getCurrentPageNo());
        }
        @Override
        public void onLoadMoreRequested() {
            super.onLoadMoreRequested();
            Send(getCurrentPageNo());
        }

        private BaseQuickAdapter adapter;
        @Override
        public BaseQuickAdapter<Object, BaseViewHolder> setRecycleViewAdapter() {
            // The adapter is created once over bankList itself, so the records appended to
            // bankList are the ones it lists.
            if (adapter == null) {
                adapter = new MedicalConsumptionAdapter(bankList);
            }
            return adapter;
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Log.d("点击的position", position + "");
        }

        private final View.OnClickListener errorListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData();
            }
        };
    @Override
    public void onDestroy() {
        presenter.cancelTAG();
        super.onDestroy();
    }
}
