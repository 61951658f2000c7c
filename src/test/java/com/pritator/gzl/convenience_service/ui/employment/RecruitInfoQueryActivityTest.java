/*
 * Opens job-related query screens through their ARouter paths and checks paging, filtering and the
 * detail screen against the backend's recruitment data. open navigates by path and waits for
 * Robolectric to record the started intent. It then checks the intent's target and builds that
 * activity from it, because under Robolectric a started activity is only recorded, not created.
 * rows reads the BaseQuickAdapter's loaded data, and query fills the position and wage fields and
 * presses the query button. The row counts asserted below come from the backend's list.
 */
package com.pritator.gzl.convenience_service.ui.employment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritator.gzl.TestSupport;
import com.pritator.gzl.convenience_service.R;
import com.pritator.gzl.convenience_service.bean.RecruitInfoEntity;
import com.pritator.gzl.convenience_service.ui.IdentifyJobQueryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The jobs and talent floors' public queries, opened by their routes: recruitment search and detail, appraisal work types. */
@RunWith(RobolectricTestRunner.class)
public class RecruitInfoQueryActivityTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    /** The screen the route opens, as the services tab navigates to it. */
    private static <A extends Activity> A open(String path, Class<A> type) {
        // The route only records the intent, so the test waits for it, takes it off the queue, and
        // creates the screen itself.
        ARouter.getInstance().build(path).navigation();
        TestSupport.waitFor("the route", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails early if the route leads to a different screen than expected.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static List<?> rows(Activity a, int listId) {
        // Needs the list's adapter to be a BaseQuickAdapter. getData gives every row loaded so
        // far, visible or not.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(listId)).getAdapter()).getData();
    }

    private static void query(RecruitInfoQueryActivity a, String position, String min, String max) {
        ((EditText) a.findViewById(R.id.tv_pos)).setText(position);
        ((EditText) a.findViewById(R.id.min_wage)).setText(min);
        ((EditText) a.findViewById(R.id.max_wage)).setText(max);
        // The click runs a new query whose result replaces the rows. Callers wait on the row count
        // rather than asserting at once.
        a.findViewById(R.id.btn_query).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void positionsArePagedFilteredAndOpenTheirDetail() {
        RecruitInfoQueryActivity a = open("/ConvenienceService/RecruitInfoQueryActivity", RecruitInfoQueryActivity.class);
        // The first page holds 20 rows and the second adds 3, for 23. The test calls
        // onLoadMoreRequested directly instead of scrolling.
        TestSupport.waitFor("the first page", () -> rows(a, R.id.rv_common_list_view).size() == 20);
        a.onLoadMoreRequested();
        TestSupport.waitFor("the last page", () -> rows(a, R.id.rv_common_list_view).size() == 23);

        query(a, "教师", "", "");
        TestSupport.waitFor("the teachers", () -> rows(a, R.id.rv_common_list_view).size() == 2);
        // Raising max from 7000 to 7001 turns zero matches into three. As the wait labels say, the
        // upper bound only admits pay below it.
        query(a, "", "5000", "7000");
        TestSupport.waitFor("pay from 5000, below 7000", () -> rows(a, R.id.rv_common_list_view).size() == 0);
        query(a, "", "5000", "7001");
        TestSupport.waitFor("pay from 5000 up to 7000", () -> rows(a, R.id.rv_common_list_view).size() == 3);
        // A minimum above the maximum is answered with a toast, which the test reads at once with
        // no wait.
        query(a, "", "6000", "5000");
        assertEquals(a.getString(R.string.lbl_min_greater_than_max_salary), ShadowToast.getTextOfLatestToast());
        query(a, "焊工", "", "");
        TestSupport.waitFor("the welders", () -> rows(a, R.id.rv_common_list_view).size() == 1);

        RecyclerView list = a.findViewById(R.id.rv_common_list_view);
        // RecyclerView creates view holders only after measure and layout. A 4000-pixel-tall
        // layout leaves room for every row.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("焊工", ((TextView) first.findViewById(R.id.tv_position)).getText().toString());
        assertEquals("5000-8000", ((TextView) first.findViewById(R.id.tv_wage)).getText().toString());
        assertEquals("共招4人", ((TextView) first.findViewById(R.id.tv_people_number)).getText().toString());
        // Clicking the row starts the detail screen. Its intent is taken and built the same way
        // open does it.
        first.performClick();
        TestSupport.waitFor("the detail route", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RecruitInfoDetailActivity.class.getName(), next.getComponent().getClassName());
        RecruitInfoDetailActivity detail = Robolectric.buildActivity(RecruitInfoDetailActivity.class, next).setup().get();
        assertEquals("焊工", text(detail, R.id.tv_position));
        assertEquals("5000-8000", text(detail, R.id.tv_wages));
        assertEquals("公主岭市华润商贸有限公司", text(detail, R.id.tv_company_name));
        assertEquals("刘经理", text(detail, R.id.tv_contact_person));
        assertTrue(text(detail, R.id.tv_company_profile).endsWith("诚聘焊工。"));

        query(a, "保洁", "", "");
        // The wait also checks the first row's position, because the welders query already left
        // exactly one row and a count alone could match too early.
        TestSupport.waitFor("the cleaners", () -> rows(a, R.id.rv_common_list_view).size() == 1 && "保洁员".equals(((RecruitInfoEntity.BasicInfo.Bean) rows(a, R.id.rv_common_list_view).get(0)).getPosition()));
        // Laying out again rebinds the holder at position 0 to the new row. A row without pay
        // shows the negotiable label.
        list.layout(0, 0, 480, 4000);
        assertEquals("no pay given", "面议", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_wage)).getText().toString());
    }

    @Test
    public void appraisalWorkTypesAreListed() {
        IdentifyJobQueryActivity a = open("/ConvenienceService/IdentifyJobQueryActivity", IdentifyJobQueryActivity.class);
        // The wait treats the adapter being set as the sign that the work types arrived. The list
        // must then hold 8 of them.
        TestSupport.waitFor("the work types", () -> ((RecyclerView) a.findViewById(R.id.rv_filter_list_view)).getAdapter() != null);
        RecyclerView list = a.findViewById(R.id.rv_filter_list_view);
        assertEquals(8, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        // Position 3 is the fourth row, so its number label reads 4, and its technician column
        // shows a dash.
        View row = list.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("4", ((TextView) row.findViewById(R.id.tv_no)).getText().toString());
        assertEquals("育婴员", ((TextView) row.findViewById(R.id.tv_position)).getText().toString());
        assertEquals("—", ((TextView) row.findViewById(R.id.tv_technician)).getText().toString());
    }
}
