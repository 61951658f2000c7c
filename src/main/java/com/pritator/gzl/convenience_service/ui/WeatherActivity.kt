/*
 * Shows the current weather. On creation it blanks every field, hides the degree sign, shows a
 * cancellable loading dialog and posts an empty GetWeatherParam to the weather endpoint. The
 * callback closes the dialog, then either fills the views through showContent or shows the
 * server's message; transport errors are only logged. The endpoint path is also the cancel tag
 * used in onDestroy, so the two strings must stay identical.
 */
package com.pritator.gzl.convenience_service.ui

import android.os.Bundle
import android.view.View
import com.pritator.gzl.base.base.BaseActivity
import com.pritator.gzl.base.listener.OkGoRequestCallback
import com.pritator.gzl.base.utils.OkGoManager
import com.pritator.gzl.base.utils.log.LogUtil
import com.pritator.gzl.base.utils.time.TimeUtil
import com.pritator.gzl.base.widget.TitleBar
import com.pritator.gzl.convenience_service.R
import com.pritator.gzl.convenience_service.bean.GetWeatherEntity
import com.pritator.gzl.convenience_service.bean.param.GetWeatherParam
import kotlinx.android.synthetic.main.activity_convenience_service_weather.*
import java.util.Date

class WeatherActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_convenience_service_weather
    }

    override fun setTitleBar(titleBar: TitleBar) {
        titleBar.setTitle(R.string.convenience_service_weather)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /** 清空view 中的数据 */
        tvProvince.text = ""
        tvWeatherReport.text = ""
        tvTemperature.text = ""
        tvWeatherDescribe1.text = ""
        tvWeatherDescribe2.text = ""
        tvWeatherDescribe3.text = ""
        tvDate.text = ""
        // Stays hidden until a response arrives; showContent makes it visible only after the
        // temperature has been filled in.
        tvDegree.visibility = View.GONE

        /** 请求接口 */
        showLoadingDialogCanCancelable()
        OkGoManager.getInstance()
            .okGoRequestManage("/Integration_jl/common/getWeather", GetWeatherParam(),
                GetWeatherEntity::class.java, object : OkGoRequestCallback<GetWeatherEntity>() {

                    override fun onError(throwable: Throwable?) {
                        dismissLoadingDialog()
                        LogUtil.e(throwable)
                    }

                    override fun onSuccess(entity: GetWeatherEntity) {
                        dismissLoadingDialog()
                        // A reply can arrive and still report failure; in that case the blanked
                        // views stay as they are and only the message is shown.
                        if (entity.isSuccess()) {
                            showContent(entity)
                        } else {
                            showErrorMessageDialog(entity.getMessage())
                        }
                    }
                })
    }

    private fun showContent(entity: GetWeatherEntity) {
        tvProvince.text = entity.data?.cityname
        tvWeatherReport.text = entity.data?.stateDetailed
        tvTemperature.text = entity.data?.temNow.toString()
        // Builds a range with tem2 first, so tem2 "3" and tem1 "12" give "3~12℃".
        tvWeatherDescribe1.text = entity.data?.tem2 + '~' + entity.data?.tem1 + '℃'
        tvWeatherDescribe2.text = entity.data?.windState.toString()
        tvWeatherDescribe3.text = entity.data?.windDir + entity.data?.windPower
        val lunar = TimeUtil.getNowLunar()
        // Joins month-day, weekday, lunar month and lunar day with spaces; the lunar parts come
        // from a nullable result.
        tvDate.text = TimeUtil.getCurrentDateAccordingToFormat("M月d日") + ' ' +
                TimeUtil.getWeekOfDate2(Date()) + ' ' + lunar?.currentMonth + '月' +
                lunar?.currentDay
        tvDegree.visibility = View.VISIBLE

        // Parses the shown temperature only to check that it is an integer, and the result is
        // dropped. "26" passes, while "null" or "25.5" throws and becomes "_ _". The degree sign
        // is made INVISIBLE so it keeps its layout space.
        try {
            tvTemperature.text.toString().toInt()
        } catch (e: java.lang.Exception) {
            LogUtil.e(e)
            tvTemperature.text = "_ _"
            tvDegree.visibility = View.INVISIBLE
        }
    }

    override fun onDestroy() {
        OkGoManager.getInstance().myCancelTag("/Integration_jl/common/getWeather")
        super.onDestroy()
    }
}
