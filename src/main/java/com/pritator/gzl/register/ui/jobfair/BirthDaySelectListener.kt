/*
 * Receives the date picked in the birthday picker, stores it on the activity as a yyyy-MM-dd
 * string that BirthDayClickListener can parse back, and shows it in tv_birthday.
 */
package com.pritator.gzl.register.ui.jobfair

import android.view.View
import android.widget.TextView

import com.bigkoo.pickerview.TimePickerView
import com.pritator.gzl.register.R

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class BirthDaySelectListener(private val activity: JobBasicInfoActivity) : TimePickerView.OnTimeSelectListener {
    override fun onTimeSelect(date: Date?, v: View?) {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        activity.birthDay = sdf.format(date)
        val tvBirthDay = activity.findViewById<TextView>(R.id.tv_birthday)!!
        tvBirthDay.text = activity.birthDay
    }
}
