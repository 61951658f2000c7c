package com.pritator.gzl.insurance.mvp.person.base;

import com.pritator.gzl.insurance.mvp.person.BaseInsuranceContract;

/**
 * 查询页面（年月范围 + 分页列表）的 View：BasePresenter 把结果与时间选择交给它。
 */
public interface BaseView {

    /**
     * 请求成功
     */
    <T> void onFetchDataSucceed(T result);

    /**
     * 请求失败
     */
    void onFetchDataFail();

    /**
     * 显示开始年月选择
     */
    void showStartTimePick();

    /**
     * 显示结束年月选择
     */
    void showEndTimePick();

    /**
     * 把当前的年月范围显示出来
     */
    void updateView();

    /**
     * 开始年月 yyyy-MM
     */
    String getStartTime();

    /**
     * 结束年月 yyyy-MM
     */
    String getEndTime();

    /**
     * 交给 BasePresenter 的 View
     */
    BaseInsuranceContract.View getContractView();

    /**
     * 页面控件初始化（基类的控件与时间选择器就绪之后）
     */
    void myInitView();

    /**
     * 页面初始化完成
     */
    void viewInflateComplete();
}
