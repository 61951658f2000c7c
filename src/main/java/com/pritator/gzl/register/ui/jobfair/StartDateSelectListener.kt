/*
 * Checks a date chosen in the start-date picker against the stored end date before accepting it.
 * When an end date exists and TimeMyUtils.compareData(chosen, end) returns true, only a toast is
 * shown, and effectiveStartDate and tv_start_date keep their previous values; otherwise both are
 * updated to the chosen yyyy-MM-dd string.
 */
package com.pritator.gzl.register.ui.jobfair

import android.widget.TextView
import android.view.View

import com.bigkoo.pickerview.TimePickerView
import com.pritator.gzl.base.utils.TimeMyUtils
import com.pritator.gzl.base.utils.ToastUtils
import com.pritator.gzl.register.R

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class StartDateSelectListener(private val activity: JobBasicInfoActivity) : TimePickerView.OnTimeSelectListener {
    override fun onTimeSelect(date: Date?, v: View?) {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val value = sdf.format(date)
        if (activity.effectiveEndDate != null && TimeMyUtils.compareData(value, activity.effectiveEndDate!!)) {
            ToastUtils.showGravityShortToast(activity, activity.getString(R.string.starttime_greater_than_endtime))
        } else {
            activity.effectiveStartDate = value
            val tvStartDate = activity.findViewById<TextView>(R.id.tv_start_date)!!
            tvStartDate.text = activity.effectiveStartDate
        }
    }
}
