/*
 * Drives the weather screen under Robolectric and checks two things: the labels filled in for
 * Jilin, and the failure path. Each test builds a fresh activity through openWhenAnswered, which
 * returns once either the province label has text or an AlertDialog is the latest dialog, so one
 * helper serves both outcomes. The second test edits the backend's shared weather state between
 * two launches, so its assertions depend on the order of those edits.
 */
package com.pritator.gzl.convenience_service.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.pritator.gzl.TestSupport;
import com.pritator.gzl.convenience_service.R;
import com.pritator.gzl.host.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class WeatherActivityTest {

    @Before
    public void setUp() {
        // Every test reads or edits Backend.state() only after this call.
        TestSupport.startBackend();
    }

    private static String text(WeatherActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static WeatherActivity openWhenAnswered() {
        WeatherActivity a = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        // Either outcome ends the wait. A non-empty province means the answer was shown, and an
        // AlertDialog means it failed. Waiting for only the province would never end in the
        // failure test, where that label stays empty.
        TestSupport.waitFor("the weather answer", () -> !text(a, R.id.tvProvince).isEmpty()
                || ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return a;
    }

    @Test
    public void showsTodaysWeatherOfJilin() {
        WeatherActivity a = openWhenAnswered();
        assertEquals("吉林", text(a, R.id.tvProvince));
        assertEquals("多云转晴", text(a, R.id.tvWeatherReport));
        assertEquals("18", text(a, R.id.tvTemperature));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tvDegree).getVisibility());
        assertEquals("11~24℃", text(a, R.id.tvWeatherDescribe1));
        assertEquals("微风", text(a, R.id.tvWeatherDescribe2));
        assertEquals("西南风3级", text(a, R.id.tvWeatherDescribe3));
        // "M月d日 星期X <lunar month>月<lunar day>"
        String today = new SimpleDateFormat("M月d日", Locale.getDefault()).format(new Date());
        String date = text(a, R.id.tvDate);
        // Only the month and day prefix is compared exactly, because the weekday and lunar date
        // change from day to day. The regex below checks only their shape: an optional leap mark,
        // one of the twelve lunar month names, and a day from the first to the thirtieth.
        assertTrue(date, date.startsWith(today + " 星期"));
        assertTrue(date, date.matches(".* 星期. 闰?[正二三四五六七八九十冬腊]月(初[一二三四五六七八九十]|十[一二三四五六七八九]|二十|廿[一二三四五六七八九]|三十)"));
    }

    @Test
    public void aFailedAnswerShowsTheErrorDialogAndANonNumberTemperatureShowsDashes() {
        JsonObject weather = Backend.state().getAsJsonObject("weather");
        // Removing Jilin's entry makes the next launch fail. The removed object is kept so it can
        // be put back later with a changed temNow.
        JsonObject jilin = weather.remove("吉林").getAsJsonObject();
        WeatherActivity a = openWhenAnswered();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        assertEquals("暂无吉林的天气信息", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The province stays empty on failure, which is why openWhenAnswered also accepts the
        // dialog as an answer.
        assertEquals("", text(a, R.id.tvProvince));

        // A non-numeric current temperature makes the screen show dashes and hide the degree sign.
        // The sign is INVISIBLE rather than GONE, so it keeps its place in the layout.
        jilin.addProperty("temNow", "暂无");
        weather.add("吉林", jilin);
        a = openWhenAnswered();
        assertEquals("_ _", text(a, R.id.tvTemperature));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.tvDegree).getVisibility());
    }
}
