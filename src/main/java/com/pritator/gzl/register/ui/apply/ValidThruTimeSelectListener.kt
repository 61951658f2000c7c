/*
 * Takes the chosen end date and stores it as educationLimit in yyyy-MM-dd form. It shows the date
 * in tv_apply_validthru and rewrites the end half of mParam.certValidity.
 */
package com.pritator.gzl.register.ui.apply

import android.view.View

import com.bigkoo.pickerview.TimePickerView

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ValidThruTimeSelectListener(val clickListener: ValidThruClickListener) : TimePickerView.OnTimeSelectListener {
    override fun onTimeSelect(date: Date?, v: View?) {
        clickListener.activity.educationLimit = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)
        clickListener.activity.tv_apply_validthru!!.text = clickListener.activity.educationLimit!!.split("-")[0] + "-" +
                clickListener.activity.educationLimit!!.split("-")[1] + "-" +
                clickListener.activity.educationLimit!!.split("-")[2]

        // certValidity is "start-end"; keep the start part and replace the end part
        clickListener.activity.mParam?.let {
            // For example, certValidity 20150601-20300101 and a choice of 2035-01-01 give
            // 20150601-20350101. Only the text before the first '-' is kept, so certValidity must
            // be non-null here.
            it.certValidity=clickListener.activity.mParam?.certValidity!!.split("-")[0]+"-"+
                    clickListener.activity.educationLimit!!.split("-")[0]+
                    clickListener.activity.educationLimit!!.split("-")[1]+
                    clickListener.activity.educationLimit!!.split("-")[2]
        }

    }
}
