/*
 * Opens the end-date picker for JobBasicInfoActivity, creating it on the first click with
 * EndDateSelectListener and the given bounds, then caching it in endDateLimit. Because the cached
 * picker is reused, bounds passed to any later instance have no effect.
 */
package com.pritator.gzl.register.ui.jobfair

import android.view.View

import com.pritator.gzl.base.utils.PickerViewUtils

import java.util.Calendar

internal class EndDateClickListener(private val activity: JobBasicInfoActivity, private val startDate: Calendar, private val endDate: Calendar) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (activity.endDateLimit == null) {
            activity.endDateLimit = PickerViewUtils.createTimePickerView(activity, EndDateSelectListener(activity), startDate, endDate, true, true, true, false, false, false)
        }

        if (activity.effectiveEndDate != null) {
            val dateStr = activity.effectiveEndDate!!.split("-")
            val now = Calendar.getInstance()
            // Subtracting one turns the stored month into Calendar's zero-based month.
            now.set(Integer.parseInt(dateStr[0]), Integer.parseInt(dateStr[1]) - 1, Integer.parseInt(dateStr[2]))
            activity.endDateLimit!!.setDate(now)
        } else {
            activity.endDateLimit!!.setDate(Calendar.getInstance())
        }
        activity.endDateLimit!!.show()
    }
}
