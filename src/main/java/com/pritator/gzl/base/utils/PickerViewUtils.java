/*
 * Builds a time picker limited to a date range, without showing it.
 */
package com.pritator.gzl.base.utils;

import android.content.Context;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Calendar;

/**
 * 时间选择器
 */
public class PickerViewUtils {

    /**
     * 创建时间选择器，可选范围 startDate..endDate；后六个参数依次决定是否显示年、月、日、时、分、秒。
     * The caller sets the shown date (setDate) and calls show().
     */
    public static TimePickerView createTimePickerView(Context context, TimePickerView.OnTimeSelectListener listener,
                                                      Calendar startDate, Calendar endDate,
                                                      boolean year, boolean month, boolean day,
                                                      boolean hours, boolean minutes, boolean seconds) {
        // setType takes the flags in the order year, month, day, hour, minute, second; for
        // example, making only the first three true gives a date-only picker.
        return new TimePickerView.Builder(context, listener)
                .setType(new boolean[]{year, month, day, hours, minutes, seconds})
                .setRangDate(startDate, endDate)
                .build();
    }
}
