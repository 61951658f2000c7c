/*
 * Drives the bank outlet list screen under Robolectric with the ZHANG login and fine-location
 * permission granted, and reads rows straight from the list's adapter. open waits for the first
 * page of ten rows. The paging test then loads more and refreshes. The filter test narrows by
 * bank, then by district, then resets the bank. Each pick goes through a real FilterItemActivity
 * whose result is fed back to the list screen, and the test waits on the row count for the reload
 * that follows.
 */
package com.pritator.gzl.card.ui;

import static com.pritator.gzl.card.CardLogin.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritator.gzl.TestSupport;
import com.pritator.gzl.card.CardLogin;
import com.pritator.gzl.card.R;
import com.pritator.gzl.card.bean.BankOutletEntity.PageBean.BankListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The banks' card outlets (/card/BankAddressActivity, from the home banner and the floor). */
@RunWith(RobolectricTestRunner.class)
public class BankAddressActivityTest {

    @SuppressWarnings("unchecked")
    private static List<BankListBean> rows(BankAddressActivity a) {
        // The list is the base module's common list view, so its id comes from the base R class,
        // not the card module's.
        RecyclerView rv = a.findViewById(com.pritator.gzl.base.R.id.rv_common_list_view);
        // The cast to BaseQuickAdapter is unchecked; getData returns the adapter's current list,
        // so each call reflects the latest load.
        return ((BaseQuickAdapter<BankListBean, ?>) rv.getAdapter()).getData();
    }

    private static BankAddressActivity open() {
        CardLogin.loginAs(CardLogin.ZHANG);
        // The permission is granted before the activity is built, so it is already held when the
        // screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        BankAddressActivity a = Robolectric.buildActivity(BankAddressActivity.class).setup().get();
        // Ten rows is the first page as served for this login; waitFor polls until that load has
        // landed.
        TestSupport.waitFor("the first page", () -> rows(a).size() == 10);
        return a;
    }

    /**
     * Taps the filter row (its list loads on the first tap, the picker opens on the second), picks
     * the row of the card FilterItemActivity and hands its answer back.
     */
    private static void filter(BankAddressActivity a, int row, int select, int position) {
        a.findViewById(row).performClick();
        // Nothing started means the first tap only loaded the filter list behind a dialog, so the
        // test waits for that dialog to close and taps again to open the picker.
        if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null) {
            TestSupport.waitFor("the filter list", () -> !ShadowDialog.getLatestDialog().isShowing());
            a.findViewById(row).performClick();
        }
        Intent i = CardLogin.nextStarted();
        // filter_select tells the picker which list it shows; callers pass 1 for banks and 2 for
        // districts.
        assertEquals(select, i.getIntExtra("filter_select", 0));
        FilterItemActivity picker = Robolectric.buildActivity(FilterItemActivity.class, i).setup().get();
        RecyclerView rv = picker.findViewById(R.id.rv_filter_list_view);
        // Measuring and laying out at 480x800 makes the RecyclerView bind view holders; without
        // this, findViewHolderForAdapterPosition finds none.
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 800);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The picker's result code and intent are delivered to the list screen as if the system
        // had returned them.
        shadowOf(a).receiveResult(i, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void pagesLoadMoreAndRefresh() {
        BankAddressActivity a = open();
        assertEquals("工商银行昌邑支行", rows(a).get(0).getName());
        assertEquals("社保卡申领、领卡、激活、挂失", rows(a).get(0).getMessage());
        a.onLoadMoreRequested();
        // The second page adds two rows, 10 + 2 = 12, so index 11 is the last row of page two.
        TestSupport.waitFor("the second page", () -> rows(a).size() == 12);
        assertEquals("邮储银行船营支行", rows(a).get(11).getName());
        a.onRefresh();
        TestSupport.waitFor("the first page again", () -> rows(a).size() == 10);
        // After refresh the page counter is back to 1 and only page one is held.
        assertEquals(1, a.getCurrentPageNo());
    }

    @Test
    public void filtersByBankAndDistrict() {
        BankAddressActivity a = open();
        // Position 1 is the first bank after the all-banks entry at position 0, which the last
        // pick in this test uses to clear the bank.
        filter(a, R.id.rel_bank, 1, 1);
        assertEquals("中国工商银行", text(a, R.id.tv_bank_filter));
        TestSupport.waitFor("the bank's outlets", () -> rows(a).size() == 3);
        filter(a, R.id.rel_area, 2, 1);
        assertEquals("昌邑区", text(a, R.id.tv_district_filter));
        TestSupport.waitFor("the outlets of the district", () -> rows(a).size() == 1);
        assertEquals("工商银行昌邑支行", rows(a).get(0).getName());
        filter(a, R.id.rel_bank, 1, 0);
        assertEquals("全部银行", text(a, R.id.tv_bank_filter));
        // Clearing the bank keeps the district filter, so that district's three outlets remain.
        TestSupport.waitFor("every bank's outlets of the district", () -> rows(a).size() == 3);
    }
}
