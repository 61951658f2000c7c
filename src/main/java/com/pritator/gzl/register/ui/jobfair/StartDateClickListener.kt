/*
 * Opens the start-date picker for JobBasicInfoActivity, creating it on the first click with
 * StartDateSelectListener and the given bounds, then caching it in startDateLimit. Because the
 * cached picker is reused, bounds passed to any later instance have no effect.
 */
package com.pritator.gzl.register.ui.jobfair

import android.view.View

import com.pritator.gzl.base.utils.PickerViewUtils

import java.util.Calendar

internal class StartDateClickListener(private val activity: JobBasicInfoActivity, private val startDate: Calendar, private val endDate: Calendar) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (activity.startDateLimit == null) {
            activity.startDateLimit = PickerViewUtils.createTimePickerView(activity, StartDateSelectListener(activity), startDate, endDate, true, true, true, false, false, false)
        }

        if (activity.effectiveStartDate != null) {
            val dateStr = activity.effectiveStartDate!!.split("-")
            val now = Calendar.getInstance()
            // Subtracting one turns the stored month into Calendar's zero-based month.
            now.set(Integer.parseInt(dateStr[0]), Integer.parseInt(dateStr[1]) - 1, Integer.parseInt(dateStr[2]))
            activity.startDateLimit!!.setDate(now)
        } else {
            activity.startDateLimit!!.setDate(Calendar.getInstance())
        }
        activity.startDateLimit!!.show()
    }
}
