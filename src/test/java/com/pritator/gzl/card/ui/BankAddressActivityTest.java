package com.pritator.gzl.card.ui;

import static com.pritator.gzl.card.CardLogin.nextStarted;
import static com.pritator.gzl.card.CardLogin.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritator.gzl.TestSupport;
import com.pritator.gzl.base.bean.MapIntentEntity;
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

/** The banks' card outlets (/card/BankAddressActivity, the home banner and the floor's position 9). */
@RunWith(RobolectricTestRunner.class)
public class BankAddressActivityTest {

    /** The list laid out (binding its last row asks for the next page, as scrolling to it does). */
    private static RecyclerView list(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 2000);
        return rv;
    }

    @SuppressWarnings("unchecked")
    private static List<BankListBean> rows(BankAddressActivity a) {
        RecyclerView rv = a.findViewById(com.pritator.gzl.base.R.id.rv_common_list_view);
        return ((BaseQuickAdapter<BankListBean, ?>) rv.getAdapter()).getData();
    }

    private static BankAddressActivity open() {
        CardLogin.loginAs(CardLogin.ZHANG);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        BankAddressActivity a = Robolectric.buildActivity(BankAddressActivity.class).setup().get();
        TestSupport.waitFor("the first page", () -> rows(a).size() == 10);
        return a;
    }

    /** Taps the filter row; its list loads on the first tap and the picker opens on the second. */
    private static FilterItemActivity picker(BankAddressActivity a, int row, int select) {
        a.findViewById(row).performClick();
        TestSupport.waitFor("the filter list", () -> !ShadowDialog.getLatestDialog().isShowing());
        a.findViewById(row).performClick();
        Intent i = nextStarted();
        assertEquals(select, i.getIntExtra("filter_select", 0));
        return Robolectric.buildActivity(FilterItemActivity.class, i).setup().get();
    }

    /** Picks the row of the picker and hands its answer back to the outlets screen. */
    private static void pick(BankAddressActivity a, FilterItemActivity picker, int position) {
        list(picker, R.id.rv_filter_list_view).findViewHolderForAdapterPosition(position).itemView.performClick();
        assertTrue(picker.isFinishing());
        shadowOf(a).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void pagesLoadMoreAndRefresh() {
        BankAddressActivity a = open();
        assertEquals("工商银行昌邑支行", rows(a).get(0).getName());
        assertEquals("社保卡申领、领卡、激活、挂失", rows(a).get(0).getMessage());
        a.onLoadMoreRequested();
        TestSupport.waitFor("the second page", () -> rows(a).size() == 12);
        assertEquals("邮储银行船营支行", rows(a).get(11).getName());
        a.onRefresh();
        TestSupport.waitFor("the first page again", () -> rows(a).size() == 10);
        assertEquals(1, a.getCurrentPageNo());
    }

    @Test
    public void filtersByBankAndDistrictAndNavigatesWithTheChosenMap() {
        BankAddressActivity a = open();
        pick(a, picker(a, R.id.rel_bank, 1), 1);
        assertEquals("中国工商银行", text(a, R.id.tv_bank_filter));
        TestSupport.waitFor("the bank's outlets", () -> rows(a).size() == 3);
        pick(a, picker(a, R.id.rel_area, 2), 1);
        assertEquals("昌邑区", text(a, R.id.tv_district_filter));
        TestSupport.waitFor("the outlets of the district", () -> rows(a).size() == 1);
        assertEquals("工商银行昌邑支行", rows(a).get(0).getName());

        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(baidu);
        list(a, com.pritator.gzl.base.R.id.rv_common_list_view).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.flNavigation).performClick();
        Intent maps = nextStarted();
        assertEquals(3, maps.getIntExtra("filter_select", 0));
        FilterItemActivity mapPicker = Robolectric.buildActivity(FilterItemActivity.class, maps).setup().get();
        pick(a, mapPicker, 0);
        assertEquals("百度地图", ((MapIntentEntity) shadowOf(mapPicker).getResultIntent()
                .getSerializableExtra("filter_select_string_data")).getName());
        Intent map = nextStarted();
        assertEquals("com.baidu.BaiduMap", map.getPackage());
        assertTrue(map.getDataString(), map.getDataString().contains("latlng:43.882,126.574"));
    }
}
