/*
 * Implements BaseInsuranceContract.Presenter by sending requests through OkGoManager and passing
 * each outcome to the view's onFetchDataSucceed or onFetchDataFail. When an Activity was supplied,
 * those view calls are posted to its UI thread. Otherwise they run on whichever thread delivers
 * the callback. The period, date-pick and updateView methods forward directly to the same-named
 * view methods, and cancelTAG forwards to OkGoManager.
 */
package com.pritator.gzl.insurance.mvp.person;

import android.app.Activity;

import com.pritator.gzl.base.listener.OkGoRequestCallback;
import com.pritator.gzl.base.utils.OkGoManager;

public class BasePresenter implements BaseInsuranceContract.Presenter {


    private BaseInsuranceContract.View mView;

    /**
     * Optional. When null, results reach the view without switching to the UI thread.
     */
    private Activity mActivity;

    public BasePresenter(BaseInsuranceContract.View view, Activity activity){
        this.mView=view;
        this.mActivity = activity;
    }

    @Override
    public <T> void getData(Object o, String url, final Class<T> clazz) {
        OkGoManager.Companion.getInstance().okGoRequestManage(url, o, clazz, new OkGoRequestCallback<T>() {
            @Override
            public void onError(final Throwable t) {
                // The Throwable is dropped, so the view only learns that the fetch failed.
                if (mActivity!=null) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.onFetchDataFail();
                        }
                    });
                }else{
                    mView.onFetchDataFail();
                }
            }

            @Override
            public void onSuccess(final T data) {

                // data is final so the Runnable can capture it; the view call then runs later on
                // the UI thread.
                if (mActivity!=null) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.onFetchDataSucceed(data);
                        }
                    });

                }else{
                    mView.onFetchDataSucceed(data);
                }
            }

        });
    }

    @Override
    public <T> void getData(String o, String url, final Class<T> clazz) {
        OkGoManager.Companion.getInstance().okGoRequestManage(url, o, clazz, new OkGoRequestCallback<T>() {
            @Override
            public void onError(final Throwable t) {
                if (mActivity!=null) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.onFetchDataFail();
                        }
                    });
                }else{
                    mView.onFetchDataFail();
                }
            }

            @Override
            public void onSuccess(final T data) {

                if (mActivity!=null) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.onFetchDataSucceed(data);
                        }
                    });

                }else{
                    mView.onFetchDataSucceed(data);
                }
            }

        });
    }

    /**
     * Forwards directly to the view; no request is made here.
     */
    @Override
    public void getThreeMonthData() {
        mView.getThreeMonthData();
    }

    @Override
    public void getHalfAYearData() {
        mView.getHalfAYearData();
    }

    @Override
    public void showStartTimePick() {
        mView.showStartTimePick();
    }

    @Override
    public void showEndTimePick() {
        mView.showEndTimePick();
    }

    @Override
    public void updateView() {
        mView.updateView();
    }

    @Override
    public void cancelTAG(String tag) {
        // Delegates cancellation by tag to OkGoManager's myCancelTag.
        OkGoManager.Companion.getInstance().myCancelTag(tag);
    }
}
