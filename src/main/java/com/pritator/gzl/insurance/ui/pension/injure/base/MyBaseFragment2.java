/*
 * Shared base for the injury query pages. initView finds the range buttons and date labels,
 * creates the presenter and two month pickers, wires one click listener, and then runs the
 * subclass setup. Picker selections and the range buttons store yyyy-MM strings in the builders.
 * getStartTime and getEndTime read those strings back to fill the labels and to build the request
 * parameter objects. The first visible call makes sure loginBean is loaded and then runs
 * fragmentFirstVisibleBiz once. A successful fetch stops the loading indicators, and a failed one
 * shows an error view that retries refreshData.
 */
package com.pritator.gzl.insurance.ui.pension.injure.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritator.gzl.base.bean.BaseResultEntity;
import com.pritator.gzl.base.utils.DataCache2LocalFileHelper;
import com.pritator.gzl.base.utils.log.LogUtil;
import com.pritator.gzl.base.utils.time.TimeUtil;
import com.pritator.gzl.base.widget.SingleClickListener;
import com.pritator.gzl.insurance.R;
import com.pritator.gzl.insurance.bean.param.person.injure.IndustrialInjuryCommonParam01;
import com.pritator.gzl.insurance.bean.param.person.injure.IndustrialInjuryCommonParam02;
import com.pritator.gzl.insurance.mvp.person.BaseInsuranceContract;
import com.pritator.gzl.insurance.mvp.person.BasePresenter;
import com.pritator.gzl.insurance.widget.builder.TimePickerBuilder;
import com.pritator.gzl.login.bean.UserLoginEntity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public abstract class MyBaseFragment2 extends MyBaseRecycleViewFragment implements BaseInsuranceContract.View {
    /**
     * Starts true and is cleared by the first visible call to setUserVisibleHint, so the one-time
     * setup runs only once per instance.
     */
    private boolean isFirstVisible = true;
    /**
     * The static value is copied when the fragment is constructed, so later changes to
     * MyBaseActivity.loginBean are not seen here. setUserVisibleHint reloads it from the cache
     * file if the copy is null.
     */
    public UserLoginEntity.LoginBean loginBean = MyBaseActivity.loginBean;
    public BasePresenter presenter;
    public BaseQuickAdapter adapter;
    /**
     * This file only clears it and reads its size. clearList and checkIsCanNotLoadMore do nothing
     * useful until something assigns it.
     */
    public List beansList;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_insurance_normal_query;
    }

    private View bt01;
    private View bt02;
    protected View llPartOne;
    protected View rlPartTwo;
    private TextView tv_start_time;
    private TextView tv_end_time;
    /**
     * Both builders stay null until initView runs with a non-null activity. Until then,
     * getStartTime and getEndTime return fallback values.
     */
    private TimePickerBuilder startTimeBuilder;
    private TimePickerBuilder endTimeBuilder;

    @Override
    public void getThreeMonthData() {
        // These move the pickers' dates, then update the labels and reload data. They throw if
        // initView created no builders.
        startTimeBuilder.setDefaultDate(TimeUtil.getPastMonth("yyyy-MM", 2));
        endTimeBuilder.setDefaultDate(TimeUtil.getCurrentDateAccordingToFormat("yyyy-MM"));
        updateView();
        refreshData();
    }

    @Override
    public void getHalfAYearData() {
        // The only difference from getThreeMonthData is the start offset, 5 here against 2 there.
        // Both use the current month as the end.
        startTimeBuilder.setDefaultDate(TimeUtil.getPastMonth("yyyy-MM", 5));
        endTimeBuilder.setDefaultDate(TimeUtil.getCurrentDateAccordingToFormat("yyyy-MM"));
        updateView();
        refreshData();
    }


    /**
     * 获取开始时间
     *
     * @return String
     */
    @Override
    public String getStartTime() {
        if (startTimeBuilder != null) {
            return startTimeBuilder.getDefaultDate();
        } else {
            // This fallback starts one year back. The defaults that initView gives the builder are
            // January to December of the year instead.
            return TimeUtil.getPastYear("yyyy-MM", 1);
        }
    }

    /**
     * 获取结束时间
     *
     * @return String
     */
    @Override
    public String getEndTime() {
        if (endTimeBuilder != null) {
            return endTimeBuilder.getDefaultDate();
        } else {
            return TimeUtil.getCurrentDateAccordingToFormat("yyyy-MM");
        }

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.e("setUserVisibleHint");

        // The one-time work runs on the first call that reports the page visible. Later calls
        // return here.
        if (!isVisibleToUser || !isFirstVisible) {
            return;
        } else {
            isFirstVisible = false;
        }

        // The copy taken at construction can be null if the host had not loaded the record yet, so
        // the cached file is read directly.
        if (loginBean == null) {
            loginBean = (UserLoginEntity.LoginBean) DataCache2LocalFileHelper.loadSerializedObject(getActivity(), "user_info");
        }


        // Runs only after loginBean has had its chance to be filled, so the subclass can build
        // request parameters from it.
        fragmentFirstVisibleBiz();
    }

    public abstract void fragmentFirstVisibleBiz();


    /**
     * One listener serves both range buttons and both date labels and chooses the action by view
     * id. Views whose id matches none of the four are ignored.
     */
    private SingleClickListener singleClickListener = new SingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            int id = v.getId();
            if (id == R.id.bt01) {
                getThreeMonthData();
            } else if (id == R.id.bt02) {
                getHalfAYearData();
            } else if (id == R.id.tv_start_time) {
                showStartTimePick();
            } else if (id == R.id.tv_end_time) {
                showEndTimePick();
            }
        }
    };
    protected Activity mActivity;
    /**
     * Passed to requestErrorView by defaultErrorDispose, so tapping the error view calls
     * refreshData again.
     */
    public final SingleClickListener errorListener = new SingleClickListener() {
        @Override
        public void onSingleClick(View view) {

            refreshData();
        }
    };


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        LogUtil.e("initView");
        // Stops any refresh spinner that is showing before the new view is set up.
        mSwipeRefreshLayout.setRefreshing(false);
        bt01 = mView.findViewById(R.id.bt01);
        bt02 = mView.findViewById(R.id.bt02);
        tv_start_time = mView.findViewById(R.id.tv_start_time);
        tv_end_time = mView.findViewById(R.id.tv_end_time);
        llPartOne = mView.findViewById(R.id.llPartOne);
        rlPartTwo = mView.findViewById(R.id.rlPartTwo);


        mActivity = getActivity();
        // The presenter is created only once, so if initView runs again the fragment keeps the
        // same presenter. getContractView returns this fragment unless a subclass overrides it.
        if (presenter == null) presenter = new BasePresenter(getContractView(), mActivity);


        // If getPastYear returns year Y for offset 0, the pickers start on Y-01 and Y-12.
        String year = TimeUtil.getPastYear("yyyy", 0);
        String startTime = year + "-01";
        String endTime = year + "-12";

        if (mActivity != null) {

            startTimeBuilder = new TimePickerBuilder().setActivity(mActivity)
                    .setDefaultDate(startTime)
                    .setListener(new TimePickerBuilder.ITimeSelectListener() {
                        @Override
                        public void selectResult(Date date, View v) {

                            // The new start is compared with the current end before it is stored.
                            // isErrorDate returns true only when the start is later than the end.
                            boolean isErrorDate = isErrorDate(new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(date), getEndTime());
                            LogUtil.e(isErrorDate + "   startTimeBuilder");
                            // The value is stored and shown even when it is out of order. An
                            // invalid pair only skips the reload and shows the time-error toast.
                            startTimeBuilder.setDefaultDate(new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(date));
                            if (tv_start_time != null) tv_start_time.setText(startTimeBuilder.getDefaultDate());
                            if (!isErrorDate) {
                                refreshData();
                            } else {
                                showToast(R.string.medical_Toast_Time);
                            }
                        }
                    });

            endTimeBuilder = new TimePickerBuilder().setActivity(mActivity)
                    .setDefaultDate(endTime)
                    .setListener(new TimePickerBuilder.ITimeSelectListener() {
                        @Override
                        public void selectResult(Date date, View v) {

                            // This mirrors the start picker. The stored start is compared with the
                            // newly chosen end.
                            boolean isErrorDate = isErrorDate(getStartTime(), new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(date));
                            LogUtil.e(isErrorDate + "  endTimeBuilder");

                            endTimeBuilder.setDefaultDate(new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(date));
                            if (tv_end_time != null) tv_end_time.setText(endTimeBuilder.getDefaultDate());

                            if (!isErrorDate) {
                                refreshData();
                            } else {
                                showToast(R.string.medical_Toast_Time);
                            }
                        }
                    });
        }

        if (bt01 != null) bt01.setOnClickListener(singleClickListener);
        if (bt02 != null) bt02.setOnClickListener(singleClickListener);
        if (tv_start_time != null) tv_start_time.setOnClickListener(singleClickListener);
        if (tv_end_time != null) tv_end_time.setOnClickListener(singleClickListener);


        // These run after the pickers and listeners exist, so subclass setup can rely on them.
        myInitView();

        viewInflateComplete();
    }

    @Override
    public BaseInsuranceContract.View getContractView() {
        return this;
    }


    /**
     * 显示 选择 开始时间对话框
     */
    @Override
    public void showStartTimePick() {
        // This needs initView to have run with a non-null activity. Otherwise the builder is null.
        startTimeBuilder.showView();
    }

    /**
     * 显示 选择 结束时间对话框
     */
    @Override
    public void showEndTimePick() {
        endTimeBuilder.showView();
    }


    /**
     * Only BaseResultEntity objects produce a toast, and only when the host is a MyBaseActivity.
     * String concatenation turns the message into text even when it is null.
     */
    public void showToast(Object o) {
        if (mActivity != null && mActivity instanceof MyBaseActivity)
            if (o instanceof BaseResultEntity) {
                BaseResultEntity resultEntity = (BaseResultEntity) o;
                ((MyBaseActivity) mActivity).showToast("" + resultEntity.getMessage());
            }
    }

    /**
     * If the host is not a MyBaseActivity, nothing is shown.
     */
    public void showToast(int resId) {
        if (mActivity != null && mActivity instanceof MyBaseActivity)
            ((MyBaseActivity) mActivity).showToast(resId);
    }


    public void showToast(String resId) {
        if (mActivity != null && mActivity instanceof MyBaseActivity)
            ((MyBaseActivity) mActivity).showToast(resId);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


    }

    /**
     * The base implementation only stops the loading dialog and the refresh spinner. Subclasses
     * override it to use the result.
     */
    @Override
    public <T> void onFetchDataSucceed(T result) {
        dismissLoadingDialog();
        mSwipeRefreshLayout.setRefreshing(false);
    }


    @Override
    public void onFetchDataFail() {
        defaultErrorDispose();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Failure path: hide the dialog, then show the error view wired to errorListener so the user
     * can retry.
     */
    public void defaultErrorDispose() {
        dismissLoadingDialog();
        requestErrorView(errorListener);

    }

    public void clearList() {
        if (beansList != null) {
            beansList.clear();
        }
    }

    @Override
    public void updateView() {
        // Posts to the UI thread so the labels can be updated from any caller. If no activity is
        // attached, nothing is posted.
        if (mActivity != null)
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (tv_start_time != null) tv_start_time.setText(getStartTime());
                    if (tv_end_time != null) tv_end_time.setText(getEndTime());
                }
            });
    }

    /**
     * Fills name and identity number from loginBean, so loginBean must be non-null. The page
     * number comes from getCurrentPageNo and the page size defaults to 10.
     */
    protected IndustrialInjuryCommonParam02 getIndustrialInjuryCommonParam02() {

        IndustrialInjuryCommonParam02 param = new IndustrialInjuryCommonParam02();
        param.setXm(loginBean.getAccountName());
        param.setSfzh(loginBean.getSfzh());
        int currentPageNo = getCurrentPageNo();
        param.setPageno(currentPageNo);
        String startTime = getStartTime();
        // Removes the hyphen, so a yyyy-MM value becomes the six-character yyyyMM form that is
        // sent as ksny. The end month is handled the same way for jsny.
        startTime = startTime.replace("-", "");
        param.setKsny(startTime);
        String endTime = getEndTime();
        endTime = endTime.replace("-", "");
        param.setJsny(endTime);
        int pagesize = 10;
        param.setPagesize(pagesize);
        return param;
    }

    protected IndustrialInjuryCommonParam02 getIndustrialInjuryCommonParam02ForHalfYear() {
        IndustrialInjuryCommonParam02 param = getIndustrialInjuryCommonParam02();
        // Keeps every other field from the base parameters and only lowers the page size to 6. The
        // three-month variant uses 3.
        param.setPagesize(6);
        return param;
    }

    protected IndustrialInjuryCommonParam02 getIndustrialInjuryCommonParam02ForThreeMonth() {
        IndustrialInjuryCommonParam02 param = getIndustrialInjuryCommonParam02();
        param.setPagesize(3);
        return param;
    }

    protected IndustrialInjuryCommonParam01 getIndustrialInjuryCommonParam01() {
        // Unlike Param02, this object carries no month range, only identity and paging.
        IndustrialInjuryCommonParam01 bean = new IndustrialInjuryCommonParam01();
        bean.setXm(loginBean.getAccountName());
        bean.setSfzh(loginBean.getSfzh());
        bean.setPageno(getCurrentPageNo());
        bean.setPagesize(10);
        return bean;
    }

    protected IndustrialInjuryCommonParam01 getIndustrialInjuryCommonParam01ForHalfYear() {
        IndustrialInjuryCommonParam01 bean = getIndustrialInjuryCommonParam01();


        bean.setPagesize(6);
        return bean;
    }

    protected IndustrialInjuryCommonParam01 getIndustrialInjuryCommonParam01ForThreeMonth() {
        IndustrialInjuryCommonParam01 bean = getIndustrialInjuryCommonParam01();

        bean.setPagesize(3);
        return bean;

    }

    //判断startTime 是否大于 endTime
    private static boolean isErrorDate(String startTime, String endTime) {
        // Equal months give a difference of 0 and pass. For example, start month 05 and end month
        // 03 of the same year give a positive difference and return true. Input that cannot be
        // parsed is logged and treated as valid.
        boolean flg = false;
        DateFormat df = new SimpleDateFormat("yyyy-MM");
        try {
            Date date1 = df.parse(startTime);
            Date date2 = df.parse(endTime);
            long diff = date1.getTime() - date2.getTime();
            if (diff > 0) flg = true;
        } catch (Exception exception) {
            LogUtil.e(exception);
        }
        return flg;
    }

    protected boolean checkIsCanNotLoadMore(int totaltNum) {
        // A total of 0 or a null list returns false without touching the adapter.
        if (totaltNum == 0 || beansList == null) return false;
        // With total 20, 20 loaded items end load-more and return true, while 10 loaded items
        // return false.
        if (beansList.size() >= totaltNum) {
            setRecycleViewAdapter().loadMoreEnd(false);
            return true;
        } else {
            return false;
        }
    }

    protected void showDialogCanCancel(String msg) {
        // Cancelling the loading dialog also stops the swipe-refresh spinner, so the page does not
        // stay in a refreshing state.
        showLoadingDialogCanCancelable(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}
