/*
 * Takes the chosen date and stores it as educationLimit_qi in yyyy-MM-dd form. It shows the date
 * in tv_apply_validthru_qs and rewrites the start half of mParam.certValidity.
 */
package com.pritator.gzl.register.ui.apply

import android.view.View

import com.bigkoo.pickerview.TimePickerView

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class EducationLimitTimeSelectListener(val clickListener: EducationLimitClickListener) : TimePickerView.OnTimeSelectListener {
    override fun onTimeSelect(date: Date?, v: View?) {
        clickListener.activity.educationLimit_qi = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)
        clickListener.activity.tv_apply_validthru_qs!!.text = clickListener.activity.educationLimit_qi!!.split("-")[0] + "-" +
                clickListener.activity.educationLimit_qi!!.split("-")[1] + "-" +
                clickListener.activity.educationLimit_qi!!.split("-")[2]

        // certValidity is "start-end"; replace the start part and keep the end part
        clickListener.activity.mParam?.let {
            // For example, choosing 2015-06-01 when certValidity is 20100101-20300101 gives
            // 20150601-20300101, with the dashes dropped inside the date. For this to work,
            // certValidity must already be non-null and contain '-'.
            it.certValidity = clickListener.activity.educationLimit_qi!!.split("-")[0]+
                    clickListener.activity.educationLimit_qi!!.split("-")[1]+
                    clickListener.activity.educationLimit_qi!!.split("-")[2]+"-"+clickListener.activity.mParam?.certValidity!!.split("-")[1]
        }

    }
}
