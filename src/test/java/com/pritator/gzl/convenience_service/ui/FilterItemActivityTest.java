/*
 * Builds the convenience-service picker from a three-entry list of dictionary beans and a
 * filter_select type, then either taps a row or touches the screen. A tapped row finishes the
 * picker with a result code that depends on the type, and puts the chosen bean in the result
 * intent. A touch finishes it cancelled, with no result intent.
 */
package com.pritator.gzl.convenience_service.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.pritator.gzl.convenience_service.R;
import com.pritator.gzl.convenience_service.bean.AllDictionaryEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FilterItemActivityTest {

    private static FilterItemActivity open(int type) {
        // An ArrayList lets the list go into the intent as a Serializable extra.
        ArrayList<AllDictionaryEntity.Bean> list = new ArrayList<>();
        for (String name : new String[]{"汉族", "满族", "朝鲜族"}) {
            AllDictionaryEntity.Bean b = new AllDictionaryEntity.Bean();
            b.setName(name);
            list.add(b);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilterItemActivity.class)
                .putExtra("filter_select", type).putExtra("filter_list_data", list);
        return Robolectric.buildActivity(FilterItemActivity.class, intent).setup().get();
    }

    private static void tapRow(Activity a, int position) {
        RecyclerView rv = a.findViewById(R.id.rv_filter_list_view);
        rv.measure(0, 0);
        // Laying out at 480x800 makes the RecyclerView create view holders; otherwise
        // findViewHolderForAdapterPosition has nothing to return.
        rv.layout(0, 0, 480, 800);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void returnsTheChosenItemToTheCaller() {
        FilterItemActivity a = open(3);
        tapRow(a, 1);
        assertTrue(a.isFinishing());
        // Type 3 yields result code 0x102.
        assertEquals(0x102, shadowOf(a).getResultCode());
        AllDictionaryEntity.Bean chosen = (AllDictionaryEntity.Bean) shadowOf(a).getResultIntent()
                .getSerializableExtra("filter_select_string_data");
        assertEquals("满族", chosen.getName());
    }

    @Test
    public void typeElevenAnswers0x110AndATouchOutsideCancels() {
        FilterItemActivity a = open(11);
        tapRow(a, 2);
        // Type 11 yields 0x110 instead.
        assertEquals(0x110, shadowOf(a).getResultCode());

        a = open(1);
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at (5, 5) sent to the activity itself, not to a row, is enough to
        // finish it.
        a.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        assertNull(shadowOf(a).getResultIntent());
    }
}
