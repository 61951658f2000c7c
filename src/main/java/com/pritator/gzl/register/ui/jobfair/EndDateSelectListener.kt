/*
 * Checks a date chosen in the end-date picker against the stored start date before accepting it.
 * When a start date exists and TimeMyUtils.compareData(start, chosen) returns true, only a toast
 * is shown, and effectiveEndDate and tv_end_date keep their previous values; otherwise both are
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

internal class EndDateSelectListener(private val activity: JobBasicInfoActivity) : TimePickerView.OnTimeSelectListener {
    override fun onTimeSelect(date: Date?, v: View?) {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val value = sdf.format(date)
        if (activity.effectiveStartDate != null && TimeMyUtils.compareData(activity.effectiveStartDate!!, value)) {
            ToastUtils.showGravityShortToast(activity, activity.getString(R.string.endtime_less_than_starttime))
        } else {
            activity.effectiveEndDate = value
            val tvEndDate = activity.findViewById<TextView>(R.id.tv_end_date)!!
            tvEndDate.text = activity.effectiveEndDate
        }
    }
}
