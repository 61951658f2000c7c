/*
 * Collects one work-experience entry (company, position, start and end month, and a summary of up
 * to 2000 characters) and submits it through WorkExpInfoPresenter. Each month picker is built on
 * its first tap and reused. It rejects a month when TimeMyUtils.compareData2 flags it against the
 * other chosen month. Saving validates the fields, copies them into workExpBean, encrypts the ID
 * from JinLinApp.sfzh, sends a one-element list and shows a loading dialog that onSuccess or
 * onFailed dismisses.
 */
package com.pritator.gzl.register.ui.jobfair

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher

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
import com.pritator.gzl.register.mvp.query.ExperienceInfoView
import com.pritator.gzl.register.mvp.query.WorkExpInfoPresenter
import com.pritator.gzl.register.util.constant.Const
import com.pritator.gzl.register.util.ui.dialog.DialogUtils
import com.pritator.mobileintegration.bean.WorkExpBean
import kotlinx.android.synthetic.main.activity_work_experience.*

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 工作经历登记
 */

class WorkExperienceActivity : BaseActivity(), ExperienceInfoView {
    override fun setTitleBar(titleBar: TitleBar) {
        titleBar.setTitle(getString(R.string.jobfair_work_experience))
    }
    override fun getLayoutId(): Int = R.layout.activity_work_experience

    /**
     * Both pickers stay null until their text view is first tapped, then the same instance is
     * shown on later taps.
     */
    var startDateLimit: TimePickerView? = null
    var endDateLimit: TimePickerView? = null
    /**
     * Chosen months as "yyyy-MM" strings, null until picked; each picker checks its new value
     * against the other field.
     */
    var startTime: String? = null
    var endTime: String? = null
    private var presenter: WorkExpInfoPresenter? = null
    /**
     * One bean is kept for the screen's lifetime and its fields are overwritten on every save.
     */
    private var workExpBean: WorkExpBean? = WorkExpBean()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = WorkExpInfoPresenter(this)
        initData()
        btn_save.setOnClickListener {
            saveInfo()
        }
    }

    private fun initData() {
        // The counter is refreshed on every edit; the toast only warns at 2000 or more characters
        // and does not cut the text.
        et_prosummary.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(p0: Editable?) {
                if(p0!!.length >= 2000){
                    ToastUtils.showGravityShortToast(this@WorkExperienceActivity,"输入的字符已满2000字符")
                }
            }
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // A length is never negative, so the counter always updates, e.g. 15 characters
                // shows "15/2000字符".
                if(p0!!.length >= 0){
                    tv_words.text = p0.length.toString() + "/" + 2000 + "字符"
                }
            }
        })
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        // Calendar months are zero-based, so the earliest selectable date is 1 February 1950;
        // endDate is the current moment, the latest selectable.
        startDate.set(1950, 1, 1)
        tv_in_time.setOnClickListener {
            if (startDateLimit == null) {
                startDateLimit = PickerViewUtils.createTimePickerView(this, TimePickerView.OnTimeSelectListener { date, _ ->
                    val time = SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(date)
                    // Only checked once an end month exists; on rejection startTime and the label
                    // keep their previous value.
                    if (endTime != null && TimeMyUtils.compareData2(time, endTime)) {
                        ToastUtils.showGravityShortToast(this, getString(R.string.starttime_greater_than_endtime))
                    } else {
                        startTime = time
                        tv_in_time.text = startTime
                    }
                }, startDate, endDate, true, true, false, false, false, false)
            }
            if (startTime != null) {
                val selectedDate = Calendar.getInstance()
                // Parses the stored "yyyy-MM" back into a Calendar, e.g. "2015-07" gives year
                // 2015, month index 6, day 1, so the picker reopens on the chosen month.
                val date = startTime!!.split("-")
                selectedDate.set(date[0].toInt(), date[1].toInt() - 1, 1)
                startDateLimit!!.setDate(selectedDate)
            } else {
                startDateLimit!!.setDate(Calendar.getInstance())
            }
            startDateLimit!!.show()
        }
        tv_leave_time.setOnClickListener {
            if (endDateLimit == null) {
                endDateLimit = PickerViewUtils.createTimePickerView(this, TimePickerView.OnTimeSelectListener { date, _ ->
                    val time = SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(date)
                    // The start month goes first and the new end month second, the same argument
                    // order as the start picker uses.
                    if (startTime != null && TimeMyUtils.compareData2(startTime, time)) {
                        ToastUtils.showGravityShortToast(this, getString(R.string.endtime_less_than_starttime))
                    } else {
                        endTime = time
                        tv_leave_time.text = endTime
                    }
                }, startDate, endDate, true, true, false, false, false, false)
            }
            if (endTime != null) {
                val selectedDate = Calendar.getInstance()
                val date = endTime!!.split("-")
                selectedDate.set(date[0].toInt(), date[1].toInt() - 1, 1)
                endDateLimit!!.setDate(selectedDate)
            } else {
                endDateLimit!!.setDate(Calendar.getInstance())
            }
            endDateLimit!!.show()
        }
    }

    private fun saveInfo() {
        if (!otherOriginalCheck()) {
            return
        }
        // Reads the labels rather than startTime/endTime; they hold the same values because a
        // label is only set together with its field.
        workExpBean?.endTime = tv_leave_time.text.toString().trim()
        workExpBean?.beginTime = tv_in_time.text.toString().trim()
        workExpBean?.position = et_position.text.toString().trim()
        workExpBean?.performance = et_prosummary.text.toString().trim()
        workExpBean?.companyName = et_company.text.toString().trim()
        // The ID number is sent encrypted, not as plain text.
        workExpBean?.certNo = AESUtil.encrypt(JinLinApp.sfzh)
        val listWorkExp = ArrayList<WorkExpBean>()
        listWorkExp.add(workExpBean!!)
        // The dialog stays up until the presenter calls back onSuccess or onFailed.
        showLoadingDialogCanCancelable()
        presenter?.workExpInfoRegister(listWorkExp)
    }

    override fun onSuccess(entity: BaseResultListEntity) {
        dismissLoadingDialog()
        if (entity.isSuccess) {
            // The screen closes and Const.IS_WORK_EXP_INPUT is set only when the user taps confirm
            // on the success dialog.
            DialogUtils.showDialog(this, entity.message, R.drawable.ic_success, getString(R.string.base_lbl_confirm), DialogInterface.OnClickListener { _, _ ->
                finish()
                Const.IS_WORK_EXP_INPUT = true
            })
        } else {
            // On a server-side failure only the dialog closes, so the entered data stays on screen
            // for another try.
            DialogUtils.showDialog(this, entity.message, R.drawable.ic_failed, getString(R.string.base_lbl_confirm), DialogInterface.OnClickListener { di, _ -> di!!.dismiss() })
        }
    }

    override fun onFailed() {
        dismissLoadingDialog()
    }

    /**
     * Checks run in order and stop at the first empty field, showing its hint; trimming makes
     * whitespace-only input count as empty.
     */
    private fun otherOriginalCheck(): Boolean {
        if (et_company.text.toString().trim().isEmpty()) {
            ToastUtils.showGravityShortToast(this, getString(R.string.lbl_company_name_hint))
            return false
        }
        if (et_position.text.toString().trim().isEmpty()) {
            ToastUtils.showGravityShortToast(this, getString(R.string.lbl_job_hint))
            return false
        }
        if (tv_in_time.text.toString().trim().isEmpty()) {
            ToastUtils.showGravityShortToast(this, getString(R.string.lbl_in_time_hint))
            return false
        }
        if (tv_leave_time.text.toString().trim().isEmpty()) {
            ToastUtils.showGravityShortToast(this, getString(R.string.lbl_leave_time_hint))
            return false
        }
        if (et_prosummary.text.toString().trim().isEmpty()) {
            ToastUtils.showGravityShortToast(this, getString(R.string.lbl_work_content_hint))
            return false
        }
        return true
    }
}
