/*
 * Shows a birthday date picker for JobBasicInfoActivity, building it once and caching it in
 * birthDayLimit so later clicks reuse it. Its selections go to BirthDaySelectListener, which
 * stores the yyyy-MM-dd string that this listener parses back to preselect the wheels.
 */
package com.pritator.gzl.register.ui.jobfair

import android.view.View

import com.pritator.gzl.base.utils.PickerViewUtils

import java.util.Calendar

internal class BirthDayClickListener(private val activity: JobBasicInfoActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (activity.birthDayLimit == null) {
            val start = Calendar.getInstance()
            val end = Calendar.getInstance()
            // Selectable range: January 1st, 110 years ago, up to today
            start.set(Calendar.getInstance().get(Calendar.YEAR) - 110, 0, 1)
            activity.birthDayLimit = PickerViewUtils.createTimePickerView(activity, BirthDaySelectListener(activity), start, end, true, true, true, false, false, false)
        }

        if (activity.birthDay != null) {
            val dateStr = activity.birthDay!!.split("-")
            val now = Calendar.getInstance()
            // Calendar months are zero-based, so a stored month of 05 is set as 4.
            now.set(Integer.parseInt(dateStr[0]), Integer.parseInt(dateStr[1]) - 1, Integer.parseInt(dateStr[2]))
            activity.birthDayLimit!!.setDate(now)
        } else {
            activity.birthDayLimit!!.setDate(Calendar.getInstance())
        }
        activity.birthDayLimit!!.show()
    }
}
