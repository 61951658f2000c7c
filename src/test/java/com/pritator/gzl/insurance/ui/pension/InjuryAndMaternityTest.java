/*
 * Checks the work-injury and maternity screens, whose tabs are pager pages of the query fragment,
 * told apart by an int "kind" argument. page() waits until the pager has made the page of a given
 * kind and returns its view. The tests then read each page's list and labels. The injury test
 * walks the affirmation, payment and salary pages of one business fragment, including a
 * quick-range button and a refused reversed range. The maternity test reads the allowance row from
 * pages held directly by the activity.
 */
package com.pritator.gzl.insurance.ui.pension;

import static com.pritator.gzl.insurance.InsuranceTestSupport.rows;
import static com.pritator.gzl.insurance.InsuranceTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pritator.gzl.TestSupport;
import com.pritator.gzl.insurance.InsuranceTestSupport;
import com.pritator.gzl.insurance.R;
import com.pritator.gzl.insurance.ui.pension.birth.BirthInsuranceActivity;
import com.pritator.gzl.insurance.ui.pension.injure.InjureInsuranceActivity;
import com.pritator.gzl.insurance.ui.pension.injure.fragment.InsuranceQueryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.Year;

@RunWith(RobolectricTestRunner.class)
public class InjuryAndMaternityTest {
    /**
     * The current year, used to build the expected months so the assertions follow the clock.
     */
    private final int year = Year.now().getValue();

    /** The query page of kind (waits until the pager made it). */
    private static View page(FragmentManager fm, int kind) {
        // A one-element array lets the lambda hand back the view it finds, because a lambda can
        // only capture effectively final locals.
        View[] found = {null};
        TestSupport.waitFor("page " + kind, () -> {
            for (Fragment f : fm.getFragments()) {
                // A fragment can exist before its view does, so a page counts only once its view
                // is non-null. If several match, the last one in the manager's list wins.
                if (f instanceof InsuranceQueryFragment && f.requireArguments().getInt("kind") == kind && f.getView() != null) {
                    found[0] = f.getView();
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static RecyclerView list(View page) {
        return page.findViewById(R.id.rv_common_list_view);
    }

    private static String label(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void workInjuryShowsTheAffirmationAndPaymentsOfAChosenRange() {
        InsuranceTestSupport.login(InsuranceTestSupport.WANG_JIANGUO);
        InjureInsuranceActivity activity = Robolectric.buildActivity(InjureInsuranceActivity.class).setup().get();
        Fragment business = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The business fragment's view may not exist yet right after setup, so the test waits for
        // it before reading the tabs.
        TestSupport.waitFor("the tabs", () -> business.getView() != null);
        TabLayout tabs = business.getView().findViewById(R.id.tl_top_tab);
        assertEquals(5, tabs.getTabCount());
        assertEquals("工伤认定", tabs.getTabAt(0).getText().toString());
        FragmentManager pages = business.getChildFragmentManager();

        View affirm = page(pages, InsuranceQueryFragment.INJURE_AFFIRM);
        TestSupport.waitFor("the affirmation", () -> rows(list(affirm)).size() == 1);
        assertEquals("认定为工伤", text(list(affirm), 0, R.id.tvDecideConclusionContent));
        // For this record, the affirmation page hides its second section.
        assertEquals(View.GONE, affirm.findViewById(R.id.rlPartTwo).getVisibility());

        View payments = page(pages, InsuranceQueryFragment.INJURE_PAYMENT);
        TestSupport.waitFor("this year's payments", () -> rows(list(payments)).size() == 10);
        // The payment range starts in January of the current year by default.
        assertEquals(year + "-01", label(payments, R.id.tv_start_time));
        payments.findViewById(R.id.bt01).performClick();
        // bt01 moves the start to October of this year. The list drops to two rows, and the first
        // row shows November.
        TestSupport.waitFor("the last three months", () -> rows(list(payments)).size() == 2);
        assertEquals(year + "-10", label(payments, R.id.tv_start_time));
        assertEquals(year + "-11", text(list(payments), 0, R.id.tv01Content));
        // The row's line_09 divider is visible on payment rows, while the maternity row checked
        // below hides it.
        assertEquals(View.VISIBLE, list(payments).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.line_09).getVisibility());

        // A second tap on the same page's controls counts after a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // An end month of September now falls before the October start, so the screen refuses the
        // range. The list keeps its two rows, so no new query replaced them.
        payments.findViewById(R.id.tv_end_time).performClick();
        InsuranceTestSupport.pickMonth(year, 9);
        TestSupport.waitFor("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("开始时间不能晚于结束时间", ShadowToast.getTextOfLatestToast());
        assertEquals(2, rows(list(payments)).size());

        ((ViewPager) business.getView().findViewById(R.id.vp_top_tab_content)).setCurrentItem(4);
        // The pager was moved to the fifth tab first so that it creates the salary page.
        View salary = page(pages, InsuranceQueryFragment.INJURE_PROVIDES_SALARY);
        TestSupport.waitFor("this year's benefit", () -> rows(list(salary)).size() == 1);
        assertEquals("一次性伤残补助金", text(list(salary), 0, R.id.tv04Content));
    }

    @Test
    public void maternityShowsTheAllowanceOnItsTab() {
        InsuranceTestSupport.login(InsuranceTestSupport.LI_NA);
        // The maternity tabs sit in the activity itself, so its pages are found in the activity's
        // own fragment manager, not in a child fragment's.
        BirthInsuranceActivity activity = Robolectric.buildActivity(BirthInsuranceActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tl_top_tab);
        assertEquals("生育津贴", tabs.getTabAt(2).getText().toString());
        ((ViewPager) activity.findViewById(R.id.vp_top_tab_content)).setCurrentItem(2);

        View subsidy = page(activity.getSupportFragmentManager(), InsuranceQueryFragment.BIRTH_SUBSIDY);
        TestSupport.waitFor("the allowance", () -> rows(list(subsidy)).size() == 1);
        assertEquals("津贴金额", text(list(subsidy), 0, R.id.tv06));
        // The allowance amount is shown as a two-decimal string.
        assertEquals("13935.48", text(list(subsidy), 0, R.id.tv06Content));
        assertEquals(View.GONE, list(subsidy).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.line_09).getVisibility());
    }
}
