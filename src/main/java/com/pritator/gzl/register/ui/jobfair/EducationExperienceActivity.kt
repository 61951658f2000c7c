/*
 * Collects one education entry (school, major, start month and end month) and sends it through
 * EduExpInfoPresenter, which answers through onSuccess or onFailed. Two lazily built month pickers
 * keep startTime and endTime as "yyyy-MM" strings and refuse a pick that conflicts with the other
 * stored month. Saving runs the input checks, copies the views into the shared eduExpBean, shows a
 * loading dialog and starts the request. Both callbacks close that dialog.
 */
package com.pritator.gzl.register.ui.jobfair

import android.content.DialogInterface
import android.os.Bundle
import android.widget.Button
import android.widget.TextView

import com.bigkoo.pickerview.TimePickerView
import com.pritator.gzl.base.JinLinApp
import com.pritator.gzl.base.base.BaseActivity
import com.pritator.gzl.base.utils.AESUtil
import com.pritator.gzl.base.utils.PickerViewUtils
import com.pritator.gzl.base.utils.TimeMyUtils
import com.pritator.gzl.base.utils.ToastUtils
import com.pritator.gzl.base.widget.TitleBar
import com.pritator.gzl.register.R
import com.pritator.gzl.register.bean.BaseResultListEntity
import com.pritator.gzl.register.mvp.query.EduExpInfoPresenter
import com.pritator.gzl.register.mvp.query.ExperienceInfoView
import com.pritator.gzl.register.util.constant.Const
import com.pritator.gzl.register.util.ui.dialog.DialogUtils
import com.pritator.mobileintegration.bean.EduExpBean
import kotlinx.android.synthetic.main.activity_education_experience.*

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class EducationExperienceActivity : BaseActivity(), ExperienceInfoView {
    var startDateLimit: TimePickerView? = null
    var endDateLimit: TimePickerView? = null
    var startTime: String? = null
    var endTime: String? = null
    /**
     * One instance is reused, so each save overwrites the same five fields before sending.
     */
    private val eduExpBean = EduExpBean()

    private var presenter: EduExpInfoPresenter? = null

    override fun setTitleBar(titleBar: TitleBar) {//设置标题栏
        titleBar.setTitle(getString(R.string.jobfair_education_experience))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_education_experience
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = EduExpInfoPresenter(this)
        initData()
        findViewById<Button>(R.id.btn_save).setOnClickListener {
            saveInfo()
        }
    }

    private fun initData() {
        val sd = Calendar.getInstance()
        val ed = Calendar.getInstance()
        // The same sd and ed instances go to both pickers. ed keeps the current moment, and sd is
        // moved back to 1950.
        sd.set(1950, 1, 1)
        // 初始化日期控件
        findViewById<TextView>(R.id.tv_education_start_time).setOnClickListener {
            // The picker and its listener are built on the first tap and then reused, so later
            // taps only reset the shown date.
            if (startDateLimit == null) {
                startDateLimit = PickerViewUtils.createTimePickerView(this,
                        TimePickerView.OnTimeSelectListener { date, v ->
                            var d = SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(date)
                            // A pick is cut to "yyyy-MM". If an end month is stored and
                            // compareData2(d, endTime) is true, the pick is dropped with a toast
                            // and startTime keeps its old value.
                            if (endTime != null && TimeMyUtils.compareData2(d, endTime)) {
                                ToastUtils.showGravityShortToast(this, getString(R.string.starttime_greater_than_endtime))
                            } else {
                                startTime = d
                                tv_education_start_time.text = startTime
                            }
                        }, sd, ed, true, true, false, false, false, false)
            }
            // Reopening shows the stored month: "2015-09" splits into year 2015 and month index 8,
            // because Calendar months count from zero, on day 1.
            startTime?.apply {
                //初始化开始之前设置最初日期
                val sDate = startTime?.split("-")
                val c = Calendar.getInstance()
                c.set(sDate?.get(0)?.toInt() ?: 0, (sDate?.get(1)?.toInt() ?: 0) - 1, 1)
                startDateLimit?.setDate(c)
            }
        // With no month chosen yet the picker opens on today. Exactly one of this branch and the
        // block above runs.
        if (startTime == null) {
              startDateLimit?.setDate(Calendar.getInstance())
            }
            startDateLimit?.show()
        }
        findViewById<TextView>(R.id.tv_education_end_time).setOnClickListener {
            if (endDateLimit == null) {
                endDateLimit = PickerViewUtils.createTimePickerView(this,
                        TimePickerView.OnTimeSelectListener { date, v ->
                            var d = SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(date)
                            if (startTime != null && TimeMyUtils.compareData2(startTime, d)) {
                                ToastUtils.showGravityShortToast(this, getString(R.string.endtime_less_than_starttime))
                            } else {
                                endTime = d
                                tv_education_end_time.text = endTime
                            }
                        }, sd, ed, true, true, false, false, false, false)
            }
            endTime?.apply {
                //初始化结束之前设置最初日期
                val eDate = endTime?.split("-")
                val c = Calendar.getInstance()
                c.set(eDate?.get(0)?.toInt() ?: 0, (eDate?.get(1)?.toInt() ?: 0) - 1, 1)
                endDateLimit?.setDate(c)
            }
        if (endTime == null) {
              endDateLimit?.setDate(Calendar.getInstance())
            }
            endDateLimit?.show()
        }
    }

    /**
     * 保存
     */
    private fun saveInfo() {
        if (!otherOriginalCheck())
            return
        // The bean takes the text from the views, which the pickers set only on an accepted pick,
        // not the startTime and endTime fields.
        eduExpBean.endTime = tv_education_end_time.text.toString().trim()
        eduExpBean.beginTime = tv_education_start_time.text.toString().trim()
        eduExpBean.school = et_school.text.toString().trim()
        eduExpBean.profession = et_major.text.toString().trim()
        eduExpBean.certNo = AESUtil.encrypt(JinLinApp.sfzh)

        // The presenter takes a list, so the single entry is sent as a one-element list.
        val eduExp = arrayListOf<EduExpBean>()
        eduExp.add(eduExpBean)
        // The dialog opened here is closed by onSuccess or onFailed.
        showLoadingDialogCanCancelable()//请求开始转圈
        presenter?.eduExpInfoRegister(eduExp)
    }

    /**
     * 请求成功回调
     */
    override fun onSuccess(entity: BaseResultListEntity) {
        dismissLoadingDialog()//请求结束停止转圈
        if (entity.isSuccess) {
            // Const.IS_EDU_EXP_INPUT is raised only when the confirm button of the success dialog
            // is pressed, right after finish().
            DialogUtils.showDialog(this, entity.message, R.drawable.ic_success,
                    getString(R.string.base_lbl_confirm), DialogInterface.OnClickListener { dialog, which ->
                finish()
                Const.IS_EDU_EXP_INPUT = true
            })
        } else {
            //请求失败
            DialogUtils.showDialog(this, entity.message, R.drawable.ic_failed,
                    getString(R.string.base_lbl_confirm), DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() })
        }
    }

    /**
     * 请求失败回调
     */
    override fun onFailed() {
        // Only the spinner is closed. No message appears and the entered values stay for another
        // try.
        dismissLoadingDialog()//请求结束停止转圈
    }

    /**
     * 输入校验
     */
    private fun otherOriginalCheck(): Boolean {
        // Checks run in field order and stop at the first empty one, so each attempt shows at most
        // one toast. Whitespace-only input counts as empty.
        if (et_school.text.toString().trim().isEmpty()) {
            ToastUtils.showGravityShortToast(this, getString(R.string.lbl_school_hint))
            return false
        }
        if (et_major.text.toString().trim().isEmpty()) {
            ToastUtils.showGravityShortToast(this, getString(R.string.lbl_major_hint))
            return false
        }
        if (tv_education_start_time.text.toString().trim().isEmpty()) {
            ToastUtils.showGravityShortToast(this, getString(R.string.lbl_start_time_hint))
            return false
        }
        if (tv_education_end_time.text.toString().trim().isEmpty()) {
            ToastUtils.showGravityShortToast(this, getString(R.string.lbl_end_time_hint))
            return false
        }
        return true
    }
}
