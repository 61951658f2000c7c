/*
 * Checks three medical lists against the backend's data: third-class hospitals, designated
 * hospitals with paging and search, and the drug catalogue with search. Each test starts logged in
 * through InsuranceTestSupport.login, which also starts the backend. Rows are read through the
 * rows helper, and row texts through text, which scrolls to the row and waits for its holder
 * before reading it.
 */
package com.pritator.gzl.insurance.ui.medical;

import static com.pritator.gzl.insurance.InsuranceTestSupport.rows;
import static com.pritator.gzl.insurance.InsuranceTestSupport.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.pritator.gzl.TestSupport;
import com.pritator.gzl.insurance.InsuranceTestSupport;
import com.pritator.gzl.insurance.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HospitalAndDrugListsTest {

    @Before
    public void login() {
        InsuranceTestSupport.login(InsuranceTestSupport.ZHANG_WEI);
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.rv_common_list_view);
    }

    private static void search(Activity a, String words) {
        ((EditText) a.findViewById(R.id.et_search)).setText(words);
        a.findViewById(R.id.btn_search).performClick();
    }

    @Test
    public void thirdClassHospitalsListsOnlyThirdClassOnes() {
        RecyclerView list = list(Robolectric.buildActivity(ThreeHospitalActivity.class).setup().get());
        // The list shows six rows in all. text scrolls to position 5 so that its holder exists
        // before it is read.
        TestSupport.waitFor("the hospitals", () -> rows(list).size() == 6);
        assertEquals("吉林市中心医院", text(list, 0, R.id.tv_hospitals_name));
        assertEquals("吉林市妇产医院", text(list, 5, R.id.tv_hospitals_name));
    }

    @Test
    public void designatedHospitalsPageAndSearchByName() {
        DesignatedHospitalActivity a = Robolectric.buildActivity(DesignatedHospitalActivity.class).setup().get();
        RecyclerView list = list(a);
        TestSupport.waitFor("the first page", () -> rows(list).size() == 10);
        InsuranceTestSupport.scrollToEnd(list);
        // Scrolling to the last item reaches the footer that asks for the next page, taking the
        // list from 10 rows to 12.
        TestSupport.waitFor("the second page", () -> rows(list).size() == 12);

        search(a, "人民医院");
        // The search replaces the rows with four matches. The last of them, at position 3, is
        // checked for name and phone.
        TestSupport.waitFor("the matches", () -> rows(list).size() == 4);
        assertEquals("永吉县人民医院", text(list, 3, R.id.tv_designate_name));
        assertEquals("0432-62166010", text(list, 3, R.id.tv_designate_phone));
    }

    @Test
    public void drugCatalogueSearchesByName() {
        DruglistActivity a = Robolectric.buildActivity(DruglistActivity.class).setup().get();
        RecyclerView list = list(a);
        TestSupport.waitFor("the catalogue", () -> rows(list).size() == 10);
        search(a, "地黄");
        // The search narrows the 10 rows loaded from the catalogue to a single entry. Its name,
        // type and dosage form are read from row 0.
        TestSupport.waitFor("the match", () -> rows(list).size() == 1);
        assertEquals("六味地黄丸", text(list, 0, R.id.tv_drug_name));
        assertEquals("中成药", text(list, 0, R.id.tv_Drug_type));
        assertEquals("丸剂", text(list, 0, R.id.tv_Drug_dosage_form));
    }
}
