/*
 * Opens the picker for the activity's educationLimit field, creating it once into
 * mTimePvEntryLimit with ValidThruTimeSelectListener as its receiver. It follows
 * EducationLimitClickListener but uses separate fields, so each picker keeps its own date.
 */
package com.pritator.gzl.register.ui.apply

import android.view.View

import com.pritator.gzl.base.utils.PickerViewUtils

import java.util.Calendar

class ValidThruClickListener(val activity: ApplyOneActivity2) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (activity.mTimePvEntryLimit == null) {
            val startDate = Calendar.getInstance()
            val endDate = Calendar.getInstance()
            startDate.set(1910, 0, 1)
            endDate.set(Calendar.getInstance().get(Calendar.YEAR) + 100, 11, 31)
            activity.mTimePvEntryLimit = PickerViewUtils.createTimePickerView(activity, ValidThruTimeSelectListener(this), startDate, endDate, true, true, true, false, false, false)
        }

        // For example, an educationLimit of 2030-12-31 preselects year 2030, month 11 and day 31,
        // and with no stored value the picker opens on today.
        if (activity.educationLimit != null) {
            val date = activity.educationLimit!!.split("-")
            val calendar = Calendar.getInstance()
            calendar.set(date[0].toInt(), date[1].toInt() - 1, date[2].toInt())
            activity.mTimePvEntryLimit!!.setDate(calendar)
        } else {
            activity.mTimePvEntryLimit!!.setDate(Calendar.getInstance())
        }
        activity.mTimePvEntryLimit!!.show()
    }
}
