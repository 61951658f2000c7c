/*
 * Wraps a month-and-year picker that opens on a stored yyyy-MM value. The builder-style setters
 * store the activity, the start value and the listener. showView creates the picker on its first
 * call and reuses it afterwards. Each call positions the picker and shows it, and the chosen date
 * is forwarded to the listener.
 */
package com.pritator.gzl.insurance.widget.builder;

import android.app.Activity;
import android.view.View;

import com.bigkoo.pickerview.TimePickerView;
import com.pritator.gzl.base.utils.PickerViewUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * 年月选择器：记住一个年月（yyyy-MM），showView() 时滚轮停在这个年月上，选定后交给监听。
 * 可选范围从 1910 年 1 月到今年 12 月。
 */
public class TimePickerBuilder {

    private Activity activity;
    private String defaultDate;
    private ITimeSelectListener listener;
    private TimePickerView pickerView;

    public interface ITimeSelectListener {
        void selectResult(Date date, View v);
    }

    public TimePickerBuilder() {
    }

    public TimePickerBuilder setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * @param defaultDate yyyy-MM
     */
    public TimePickerBuilder setDefaultDate(String defaultDate) {
        this.defaultDate = defaultDate;
        return this;
    }

    public TimePickerBuilder setListener(ITimeSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public String getDefaultDate() {
        return defaultDate;
    }

    public void showView() {
        // Nothing is shown until an activity has been set.
        if (activity == null) {
            return;
        }
        // Created only once, so the range end is fixed to the year of the first showView call.
        if (pickerView == null) {
            Calendar startDate = Calendar.getInstance();
            startDate.set(1910, 0, 1);
            Calendar endDate = Calendar.getInstance();
            endDate.set(endDate.get(Calendar.YEAR), 11, 31);
            pickerView = PickerViewUtils.createTimePickerView(activity, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The listener is read when a date is picked, so one set after the first
                    // showView still receives the result.
                    if (listener != null) {
                        listener.selectResult(date, v);
                    }
                }
            }, startDate, endDate, true, true, false, false, false, false);
        }
        Calendar calendar = Calendar.getInstance();
        // A null value, or one that does not split into exactly two parts, leaves the picker on
        // the current date. Parts that are not numbers make parseInt throw NumberFormatException.
        String[] parts = defaultDate == null ? new String[0] : defaultDate.split("-");
        if (parts.length == 2) {
            // The month is reduced by one because Calendar months start at 0, and the day is set
            // to 1. For example, a value with month 03 becomes Calendar month 2.
            calendar.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, 1);
        }
        pickerView.setDate(calendar);
        pickerView.show();
    }
}
