/*
 * Opens a birth-date picker for ApplyOneActivity2 and keeps it in the activity's birthDayLimit
 * field, so later clicks reuse the same picker. The picker reports the chosen date to a
 * BirthDayTimeSelectListener, which writes activity.birthDay back. This class then reads that
 * field on the next click to preselect the date.
 */
package com.pritator.gzl.register.ui.apply

import android.view.View

import com.pritator.gzl.base.utils.PickerViewUtils

import java.util.Calendar

class BirthDayClickListener(val activity: ApplyOneActivity2) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Created lazily on the first click and then reused. It allows dates from 1 Jan 1910 to
        // today.
        if (activity.birthDayLimit == null) {
            val startDate = Calendar.getInstance()
            val endDate = Calendar.getInstance()
            startDate.set(1910, 0, 1)
            endDate.time = Calendar.getInstance().time
            activity.birthDayLimit = PickerViewUtils.createTimePickerView(activity, BirthDayTimeSelectListener(this), startDate, endDate, true, true, true, false, false, false)
        }

        // birthDay is yyyy-MM-dd, so 1990-05-20 sets year 1990, month 4 and day 20, because
        // Calendar months start at 0 and 4 is May.
        if (activity.birthDay != null) {
            val date = activity.birthDay!!.split("-")
            val calendar = Calendar.getInstance()
            calendar.set(date[0].toInt(), date[1].toInt() - 1, date[2].toInt())
            activity.birthDayLimit!!.setDate(calendar)
        } else {
            activity.birthDayLimit!!.setDate(Calendar.getInstance())
        }
        activity.birthDayLimit!!.show()
    }
}
