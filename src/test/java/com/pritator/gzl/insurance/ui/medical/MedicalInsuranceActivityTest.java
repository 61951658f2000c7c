/*
 * Drives the three-tab medical insurance screen for a logged-in test person. The info fragment in
 * the activity's container owns the tab pages as child fragments, and list() finds a page's list
 * through them. One test pages through this year's visits newest first. One picks months on the
 * payment tab and checks that a reversed range is refused with a toast. One reads the first
 * reimbursement claim.
 */
package com.pritator.gzl.insurance.ui.medical;

import static com.pritator.gzl.insurance.InsuranceTestSupport.rows;
import static com.pritator.gzl.insurance.InsuranceTestSupport.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pritator.gzl.TestSupport;
import com.pritator.gzl.insurance.InsuranceTestSupport;
import com.pritator.gzl.insurance.R;
import com.pritator.gzl.insurance.ui.medical.fragment.MedicalPaymentInfoFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Year;

@RunWith(RobolectricTestRunner.class)
public class MedicalInsuranceActivityTest {
    /**
     * Expected dates and months are built from the current year, so the assertions follow the
     * clock and not a fixed year.
     */
    private final int year = Year.now().getValue();
    private MedicalInsuranceInfoFragment info;

    @Before
    public void open() {
        InsuranceTestSupport.login(InsuranceTestSupport.ZHANG_WEI);
        MedicalInsuranceActivity activity = Robolectric.buildActivity(MedicalInsuranceActivity.class).setup().get();
        // The container holds the info fragment, whose child fragment manager owns the pages that
        // list() searches.
        info = (MedicalInsuranceInfoFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Returns the list of the first child page that is an instance of page. If the pager has not
     * created that page yet, the test fails with an AssertionError.
     */
    private RecyclerView list(Class<? extends Fragment> page) {
        for (Fragment f : info.getChildFragmentManager().getFragments()) {
            if (page.isInstance(f)) return f.getView().findViewById(R.id.rv_common_list_view);
        }
        throw new AssertionError("no page " + page);
    }

    @Test
    public void consumptionTabPagesThisYearsVisitsNewestFirst() {
        TabLayout tabs = info.getView().findViewById(R.id.tl_top_tab);
        assertEquals(3, tabs.getTabCount());
        assertEquals("就医信息", tabs.getTabAt(0).getText().toString());
        assertEquals("缴费记录", tabs.getTabAt(2).getText().toString());

        RecyclerView visits = list(MedicalConsumptionInformationFragment.class);
        // The first load gives ten rows. Scrolling to the end then asks for more and brings the
        // total to twelve, with row 0 dated December 14 of this year.
        TestSupport.waitFor("the first page", () -> rows(visits).size() == 10);
        assertEquals(year + "-12-14", text(visits, 0, R.id.tv_settlement_date));
        InsuranceTestSupport.scrollToEnd(visits);
        // The 12 visits of this year; last year's is outside the default range
        TestSupport.waitFor("the second page", () -> rows(visits).size() == 12);
        // Row 11, the last one, holds the earliest date of the year, which confirms newest-first
        // order across both loads.
        assertEquals(year + "-01-03", text(visits, 11, R.id.tv_settlement_date));
    }

    @Test
    public void paymentTabFollowsThePickedMonthsAndRefusesAReversedRange() {
        ((ViewPager) info.getView().findViewById(R.id.vp_top_tab_content)).setCurrentItem(2);
        // The pager is moved to the third tab first, because list() only finds pages the pager has
        // already created.
        RecyclerView payments = list(MedicalPaymentInfoFragment.class);
        TestSupport.waitFor("this year's payments", () -> rows(payments).size() == 10);
        assertEquals(year + "-11", text(payments, 0, R.id.tv01Content));

        // The list's grandparent is the page layout, which also holds the start and end month
        // fields.
        View page = (View) payments.getParent().getParent();
        page.findViewById(R.id.tv_start_time).performClick();
        InsuranceTestSupport.pickMonth(year, 9);
        // A start of September narrows this year's ten rows to three, covering September to
        // December.
        TestSupport.waitFor("September to December", () -> rows(payments).size() == 3);

        page.findViewById(R.id.tv_end_time).performClick();
        // An end month of June now falls before the September start, so the screen shows the toast
        // checked below.
        InsuranceTestSupport.pickMonth(year, 6);
        TestSupport.waitFor("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("开始时间不能晚于结束时间", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reimbursementTabListsThePersonsClaims() {
        RecyclerView claims = list(MedicalReimbursementInfoFragment.class);
        // This tab's page is found without switching tabs. Its first of three claims carries the
        // hospital and a two-decimal total.
        TestSupport.waitFor("the claims", () -> rows(claims).size() == 3);
        assertEquals("吉林市中心医院", text(claims, 0, R.id.tv_orgName));
        assertEquals("8650.00", text(claims, 0, R.id.tv_totalCost));
    }
}
