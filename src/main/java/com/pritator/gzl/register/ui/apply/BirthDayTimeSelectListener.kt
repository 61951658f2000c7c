/*
 * Handles a confirmed birth date by storing it on the activity as yyyy-MM-dd and showing it. It
 * also copies the date into mParam.birthday. The computed age then sets the global Const.IS_ADULT
 * flag and whether the guardian section is visible.
 */
package com.pritator.gzl.register.ui.apply

import android.view.View

import com.bigkoo.pickerview.TimePickerView
import com.pritator.gzl.base.utils.time.TimeUtil
import com.pritator.gzl.register.util.constant.Const

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class BirthDayTimeSelectListener(val clickListener: BirthDayClickListener) : TimePickerView.OnTimeSelectListener {
    override fun onTimeSelect(date: Date?, v: View?) {
        clickListener.activity.birthDay = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)
        // Splitting on '-' and rejoining with '-' gives the same text as birthDay, for example
        // 2008-03-07.
        clickListener.activity.tv_apply_birth!!.text = clickListener.activity.birthDay!!.split("-")[0] + "-" +
                clickListener.activity.birthDay!!.split("-")[1] + "-" +
                clickListener.activity.birthDay!!.split("-")[2]

        clickListener.activity.mParam?.let {
            it.birthday = clickListener.activity.tv_apply_birth!!.text.toString()
        }
        // Applicants under 16 need a guardian
        val age=TimeUtil.getAge(clickListener.activity.birthDay)
        // At the boundary, age 15 shows the guardian layout and clears IS_ADULT, while age 16
        // hides it and sets IS_ADULT.
        if (age<16){
            Const.IS_ADULT = false
            clickListener.activity.layout_guardian!!.visibility = View.VISIBLE
        }else{
            Const.IS_ADULT = true
            clickListener.activity.layout_guardian!!.visibility = View.GONE
        }
    }
}
