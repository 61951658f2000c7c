/*
 * Checks the offline drug purchase screen after InsuranceTestSupport.login: its title bar shows
 * the expected title, and the show-code button starts FirstStepQRShowActivity. Robolectric only
 * records the started intent, so the test waits for it and compares its target class.
 */
package com.pritator.gzl.insurance.ui.electronic_card;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.pritator.gzl.TestSupport;
import com.pritator.gzl.base.widget.TitleBar;
import com.pritator.gzl.insurance.InsuranceTestSupport;
import com.pritator.gzl.insurance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OfflineScreensTest {

    @Test
    public void offlineShoppingShowsTheElectronicCardCode() {
        InsuranceTestSupport.login(InsuranceTestSupport.ZHANG_WEI);
        Activity activity = Robolectric.buildActivity(OfflineScanCodeShoppingActivity.class).setup().get();
        assertEquals("线下扫码购药", ((TitleBar) activity.findViewById(R.id.title_bar)).getTitle().toString());
        // The click only records the next screen's intent; that screen is never built here.
        activity.findViewById(R.id.btn_show_code).performClick();
        TestSupport.waitFor("the code screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FirstStepQRShowActivity.class.getName(), next.getComponent().getClassName());
    }
}
