/*
 * Shows a paged list of the logged-in user's medical insurance payment records between a start
 * month and an end month, each chosen from a wheel picker. initView sets the two month labels to
 * January and December of the current year and sends the first request. Picking a month resets to
 * page 1 and calls refreshData, which clears the shared bankList and sends again. Send skips the
 * request when TimeMyUtils.compareData returns true for the two labels or when there is no login
 * info. onCallSuccess appends each page to bankList and ends paging once the list reaches the
 * server's total count.
 */
package com.pritator.gzl.insurance.ui.medical.fragment;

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
import com.pritator.gzl.insurance.adapter.MedicalPaymentInfoAdapter;
import com.pritator.gzl.insurance.bean.MedicalPaymentInfoEntity;
import com.pritator.gzl.insurance.mvp.MedicalPaymentInfoPresenter;
import com.pritator.gzl.insurance.mvp.person.old_age.OldAgeContract;
import com.pritator.gzl.login.bean.UserLoginEntity;
import com.pritator.gzl.login.utils.LoginStatusManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 医疗保险缴费信息
 */

public class MedicalPaymentInfoFragment extends BaseRecycleViewFragment implements View.OnClickListener, OldAgeContract.View {
    private TextView tv_start_time, tv_end_time;
    private TimePickerView mTimePvEntryEnd, mTimePvEntryStart;
    private BaseQuickAdapter adapter;
    private MedicalPaymentInfoPresenter presenter;
    /**
     * Start month as yyyy-MM text, set from the current year; the split in showtimeStart depends
     * on this "year-month" form.
     */
    private String mBeginTime = Calendar.getInstance().get(Calendar.YEAR)+"-01";
    /**
     * End month in the same yyyy-MM form, December of the current year by default, and replaced by
     * the end picker.
     */
    private String education  = Calendar.getInstance().get(Calendar.YEAR)+"-12";
    UserLoginEntity.LoginBean loginBean;
    /**
     * Accumulates every loaded page and is the same list the adapter wraps. refreshData clears it
     * and onCallSuccess appends to it.
     */
    private List bankList = new ArrayList();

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
        tv_start_time = (TextView) mView.findViewById(R.id.tv_start_time);
        tv_end_time = (TextView) mView.findViewById(R.id.tv_end_time);
        tv_start_time.setOnClickListener(this);
        tv_end_time.setOnClickListener(this);
        presenter = new MedicalPaymentInfoPresenter(this);
        loginBean = LoginStatusManager.Companion.getInstance().getLoginInfo();
        // Clears the swipe indicator, because the loading dialog shown in Send covers this first
        // request.
        mSwipeRefreshLayout.setRefreshing(false);
        tv_start_time.setText(mBeginTime);
        tv_end_time.setText(education);
        Send(getCurrentPageNo());
    }
    public void Send(int index){
        // When compareData returns true for the start and end text, no request is sent: the
        // spinner stops and a toast is shown instead.
        if(TimeMyUtils.compareData(tv_start_time.getText().toString().trim(), tv_end_time.getText().toString().trim())){
            mSwipeRefreshLayout.setRefreshing(false);
                        ToastUtils.INSTANCE.showGravityShortToast(getActivity(), getString(R.string.medical_Toast_Time));
        }else{
            if (loginBean != null) {
                showLoadingDialogCanCancelable();
                presenter.cancelTAG();
                // The request uses the trimmed label text, not mBeginTime or education, so it
                // matches what the user sees.
                presenter.getPaymentInfo(index,loginBean.getAccountName(),loginBean.getSfzh(),
                                        tv_start_time.getText().toString().trim(), tv_end_time.getText().toString().trim());
            }else{
                mSwipeRefreshLayout.setRefreshing(false);
                ToastUtils.INSTANCE.showGravityShortToast(getActivity(), "请重新登录");
            }
        }
    }
    /**
     * The picker is built only on the first call and reused after that. Its listener keeps the
     * TextView from that first call, and its range runs from 1 January 1910 to 31 December of the
     * current year.
     */
    public void showtimeStart(final TextView tv) {
        if (mTimePvEntryStart == null) {
            Calendar startDate = Calendar.getInstance();
            // Calendar months are zero-based, so 0 is January here and 11 is December below.
            startDate.set(1910, 0, 1);
            Calendar endDate = Calendar.getInstance();
            endDate.set(Calendar.getInstance().get(Calendar.YEAR), 11, 31);
            mTimePvEntryStart = PickerViewUtils.createTimePickerView(getActivity(), new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    mBeginTime = new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(date);
                    tv.setText(mBeginTime);
                    // A new range starts again from page 1 before refreshData clears the old rows.
                    setCurrentPageNo(1);
                    refreshData();
                }
            }, startDate, endDate, true, true, false, false, false, false);
        }
        if (mBeginTime != null) {
            String[] strings = mBeginTime.split("-");
            Calendar calendar = Calendar.getInstance();
            // Turns the yyyy-MM text back into a Calendar so the wheel opens on the current
            // choice. The month part minus one gives the zero-based month, so "-03" becomes 2.
            calendar.set(Integer.parseInt(strings[0]), Integer.parseInt(strings[1]) - 1, 1);//滚轮中对应显示时间
            mTimePvEntryStart.setDate(calendar);
        } else {
            mTimePvEntryStart.setDate(Calendar.getInstance());//滚轮中对应显示时间
        }
        mTimePvEntryStart.show();
    }
    /**
     * Same as showtimeStart, but for the end month, which it stores in education.
     */
    public void showtimeEnd(final TextView tv) {
        if (mTimePvEntryEnd == null) {
            Calendar startDate = Calendar.getInstance();
            startDate.set(1910, 0, 1);
            Calendar endDate = Calendar.getInstance();
            endDate.set(Calendar.getInstance().get(Calendar.YEAR), 11, 31);
            mTimePvEntryEnd = PickerViewUtils.createTimePickerView(getActivity(), new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    education = new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(date);
                    tv.setText(education);
                    setCurrentPageNo(1);
                    refreshData();
                }
            }, startDate, endDate, true, true, false, false, false, false);
        }
        if (education != null) {
            String[] strings = education.split("-");
            Calendar calendar = Calendar.getInstance();
            calendar.set(Integer.parseInt(strings[0]), Integer.parseInt(strings[1]) - 1, 1);//滚轮中对应显示时间
            mTimePvEntryEnd.setDate(calendar);//添加日历控件默认指向的时间
        } else {
            mTimePvEntryEnd.setDate(Calendar.getInstance());//滚轮中对应显示时间
        }
        mTimePvEntryEnd.show();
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
        // The list is emptied before the request so the response replaces the old rows instead of
        // being added after them.
        bankList.clear();
        Send(getCurrentPageNo());
    }

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        // Asks for the next page, whose number comes from the base class; the response is appended
        // to bankList.
        Send(getCurrentPageNo());
    }

    @Override
    public BaseQuickAdapter<Object, BaseViewHolder> setRecycleViewAdapter() {
        // Built once around bankList, so later calls return the same adapter and setListData works
        // on the list it displays.
        if (adapter == null) {
            adapter = new MedicalPaymentInfoAdapter(bankList);
        }
        return adapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Log.d("点击的position", "" + position);
    }

    /**
     * Retry action for the error view; it reloads from the current page number with an empty list.
     */
    private final View.OnClickListener errorListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            refreshData();
        }
    };


    @Override
    public void onDestroy() {
        // Calls cancelTAG on the presenter before the fragment is torn down, as Send does before
        // each request.
        presenter.cancelTAG();
        super.onDestroy();
    }

    @Override
    public void onCallFail(Throwable e) {
        dismissLoadingDialog();
        // On failure the error view is shown with errorListener as its retry action.
        requestErrorView(errorListener);
    }

    @Override
    public <T> void onCallSuccess(T result, String TAG) {
        dismissLoadingDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        if (result != null && result instanceof MedicalPaymentInfoEntity) {
            MedicalPaymentInfoEntity entity = (MedicalPaymentInfoEntity) result;
            if(entity!=null) {
                if(entity.isSuccess() && entity.getData() != null) {
                    // Adds the page to the rows already loaded, then gives the whole list to the
                    // base class, which uses isRefresh() to decide how to show it.
                    bankList.addAll(entity.getData().getData());
                    setListData(isRefresh(),bankList);
                    // If the server reports a count of 25 and pages bring 10, 10 and 5 rows, the
                    // third response makes the size 25, and loading more stops.
                    if (bankList.size() >= entity.getData().getCount()) {
                        setRecycleViewAdapter().loadMoreEnd(false);
                    }

                }else{
                    // An unsuccessful response, or one with no data, shows only the server's
                    // message.
                    ToastUtils.INSTANCE.showGravityShortToast(getActivity(), entity.getMessage());
                }
            }
        }
    }
}
