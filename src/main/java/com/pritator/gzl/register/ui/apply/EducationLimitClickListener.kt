/*
 * Opens the picker for educationLimit_qi, which is built once and kept in the activity's
 * mTimePvEntryLimit2. EducationLimitTimeSelectListener writes the chosen date back to the
 * activity.
 */
package com.pritator.gzl.register.ui.apply

import android.view.View

import com.pritator.gzl.base.utils.PickerViewUtils

import java.util.Calendar

class EducationLimitClickListener(val activity: ApplyOneActivity2) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (activity.mTimePvEntryLimit2 == null) {
            val startDate = Calendar.getInstance()
            val endDate = Calendar.getInstance()
            startDate.set(1910, 0, 1)
            // The range runs from 1 Jan 1910 to 31 Dec of the year 100 years ahead, since month 11
            // is December, so dates far in the future can be picked.
            endDate.set(Calendar.getInstance().get(Calendar.YEAR) + 100, 11, 31)
            activity.mTimePvEntryLimit2 = PickerViewUtils.createTimePickerView(activity, EducationLimitTimeSelectListener(this), startDate, endDate, true, true, true, false, false, false)
        }

        // A stored yyyy-MM-dd value preselects that day, and otherwise the picker opens on today.
        if (activity.educationLimit_qi != null) {
            val date = activity.educationLimit_qi!!.split("-")
            val calendar = Calendar.getInstance()
            calendar.set(date[0].toInt(), date[1].toInt() - 1, date[2].toInt())
            activity.mTimePvEntryLimit2!!.setDate(calendar)
        } else {
            activity.mTimePvEntryLimit2!!.setDate(Calendar.getInstance())
        }
        activity.mTimePvEntryLimit2!!.show()
    }
}
