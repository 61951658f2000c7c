/*
 * Contract for a work-injury affirmation screen: actions to load data, pick start and end times or
 * preset three-month and half-year ranges, and the fetch success and failure results.
 */
package com.pritator.gzl.insurance.mvp.person.injure

import com.pritator.gzl.insurance.bean.person.injure.InjuryAffirmEntity

/**
 * 工伤认定
 */
interface IInjureAffirmView {

    /**
     * 获取数据
     */
    fun getData()

    /**
     * 显示开始时间
     */
    fun showStartTimePick()

    /**
     * 显示结束时间
     */
    fun showEndTimePick()

    /**
     * 获取三个月数据
     */
    fun getThreeMonthData()

    /**
     * 获取半年数据
     */
    fun getHalfAYearData()

    fun onFetchDataSucceed(entity: InjuryAffirmEntity)
    fun onFetchDataFail()
}
