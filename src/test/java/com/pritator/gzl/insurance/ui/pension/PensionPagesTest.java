/*
 * Checks the pension web screens, whose activities host web fragments that load server pages
 * chosen by a num parameter. pages() collects the loaded addresses through the WebView shadows.
 * dialogMessage() reads the latest dialog's message. next() takes the app's next started intent.
 * The tests cover the page addresses and their content from the test server, refusal of a wrong
 * sign number, the first-step flow through the password check that stores a new busiSeq, and a
 * stop when the person has no electronic card.
 */
package com.pritator.gzl.insurance.ui.pension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.pritator.gzl.TestSupport;
import com.pritator.gzl.base.JinLinApp;
import com.pritator.gzl.base.utils.PreferenceUtil;
import com.pritator.gzl.electronic.card.activity.ElectronicValidatePwdActivity;
import com.pritator.gzl.insurance.InsuranceTestSupport;
import com.pritator.gzl.insurance.R;
import com.pritator.gzl.insurance.ui.pension.old_age.FirstStepOldAgeShowActivity;
import com.pritator.gzl.insurance.ui.pension.old_age.OldAgeActivity;
import com.pritator.gzl.insurance.ui.pension.old_age.OldAgeWebFragment;
import com.pritator.gzl.insurance.ui.pension.social_insurance.FirstStepPaymentDetailsShowActivity;
import com.pritator.gzl.insurance.ui.pension.social_insurance.SocialSecurityPaymentDetailsActivity;
import com.pritator.gzl.people.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PensionPagesTest {

    /**
     * Stores the card's sign number under the preference key that the tests expect the screens to
     * read. An empty string clears it before a first-step run.
     */
    private static void signedCard(String signNo) {
        PreferenceUtil.set(JinLinApp.getContext(), "TAG_SIGN_NO", signNo);
    }

    /** The addresses the activity's web pages were given, in page order (waits for them). */
    private static List<String> pages(FragmentActivity activity, int count) {
        // The list is rebuilt on each poll; clearing it keeps views from an earlier poll from
        // being counted twice.
        List<WebView> views = new ArrayList<>();
        TestSupport.waitFor("the pages", () -> {
            views.clear();
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof OldAgeWebFragment && f.getView() != null) {
                    // The WebView is taken as the first child of the fragment's view.
                    WebView w = (WebView) ((ViewGroup) f.getView()).getChildAt(0);
                    // A fragment can have its view before it loads anything, so only views with a
                    // loaded address count.
                    if (shadowOf(w).getLastLoadedUrl() != null) views.add(w);
                }
            }
            // The count must match exactly, and the addresses come out in the fragment manager's
            // order.
            return views.size() == count;
        });
        List<String> urls = new ArrayList<>();
        for (WebView w : views) urls.add(shadowOf(w).getLastLoadedUrl());
        return urls;
    }

    /** The message of the message dialog shown (waits for it). */
    private static String dialogMessage() {
        // A dialog can exist before its message view does, so both are checked before the text is
        // read.
        TestSupport.waitFor("the message", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void oldAgeTabsLoadThePersonsPagesFromTheServer() throws Exception {
        InsuranceTestSupport.login(InsuranceTestSupport.WANG_JIANGUO);
        signedCard("2203810001201906201030003514");
        OldAgeActivity activity = Robolectric.buildActivity(OldAgeActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tl_top_tab);
        assertEquals("待遇资格认证", tabs.getTabAt(0).getText().toString());

        List<String> urls = pages(activity, 2);
        assertTrue(urls.get(0), urls.get(0).startsWith(JinLinApp.getServerUrl() + "/sisp/h5/insurance.html?num=6"));
        assertTrue(urls.get(1), urls.get(1).contains("num=7"));
        // Reads the first page through a plain URL connection. It checks that the returned HTML
        // carries the service title and the person's name, not just that the address looks right.
        try (InputStream in = new URL(urls.get(0)).openStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains("养老待遇资格认证") && html.contains("王建国"));
        }
    }

    @Test
    public void paymentDetailsLoadsItsPageAndAWrongSignNumberIsRefused() {
        InsuranceTestSupport.login(InsuranceTestSupport.WANG_JIANGUO);
        signedCard("2203810001201906201030003514");
        SocialSecurityPaymentDetailsActivity activity = Robolectric.buildActivity(SocialSecurityPaymentDetailsActivity.class).setup().get();
        assertTrue(pages(activity, 1).get(0).contains("num=8"));

        // A sign number that differs only in its last four digits makes a fresh activity show the
        // error dialog instead of loading its page.
        signedCard("2203810001201906201030009999");
        Robolectric.buildActivity(SocialSecurityPaymentDetailsActivity.class).setup();
        assertEquals("电子社保卡签约信息有误，请重新签发", dialogMessage());
    }

    /** The next screen the app starts (routes arrive a little later). */
    private static Intent next() {
        // peek waits without consuming the intent and get then removes it, so two calls return the
        // two starts in turn.
        TestSupport.waitFor("the next screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theFirstStepsCheckThePasswordThenThePageCarriesTheNewBusiSeqAndBackIsTheServicesTab() throws Exception {
        TestSupport.startBackend();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get(); // the app starts logged out
        InsuranceTestSupport.login(InsuranceTestSupport.WANG_JIANGUO);
        // Each row holds the service label, the first-step screen, the web screen it leads to, and
        // the number of web pages that screen shows.
        Object[][] items = {{"养老保险", FirstStepOldAgeShowActivity.class, OldAgeActivity.class, 2},
                {"缴费明细", FirstStepPaymentDetailsShowActivity.class, SocialSecurityPaymentDetailsActivity.class, 1}};
        for (Object[] item : items) {
            // Clearing the card and busiSeq makes the first step run the password check. It also
            // makes the busiSeq stored afterwards clearly new.
            signedCard("");
            PreferenceUtil.set(JinLinApp.getContext(), "TAG_BUSI_SEQ", "");
            Activity first = TestSupport.openServiceItem(main, (String) item[0], (Class<? extends Activity>) item[1]).get();
            Intent a = next(), b = next(); // the page and the password check, in either order
            // The order of the two starts is worked out from the class name of the first intent.
            boolean pageFirst = a.getComponent().getClassName().equals(((Class<?>) item[2]).getName());
            assertEquals(ElectronicValidatePwdActivity.class.getName(), (pageFirst ? b : a).getComponent().getClassName());
            FragmentActivity page = Robolectric.buildActivity((Class<? extends FragmentActivity>) item[2], pageFirst ? a : b).setup().get();
            Activity check = Robolectric.buildActivity(ElectronicValidatePwdActivity.class, pageFirst ? b : a).setup().get();
            TestSupport.waitFor("the check and the first step to close", () -> check.isFinishing() && first.isFinishing());
            String busiSeq = PreferenceUtil.get(JinLinApp.getContext(), "TAG_BUSI_SEQ");
            // The stored busiSeq must start with "BS". The wait below then requires the first
            // page's address to end with it as the busiSeq parameter.
            assertTrue(busiSeq, busiSeq.startsWith("BS"));
            TestSupport.waitFor("the page with the new busiSeq", () -> pages(page, (Integer) item[3]).get(0).endsWith("&busiSeq=" + busiSeq));
            // Back is sent as a down and then an up key event. The page must finish, leaving the
            // main screen open with the item's label shown.
            page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            assertTrue(page.isFinishing());
            assertFalse(main.isFinishing());
            assertNotNull("the services tab", TestSupport.shown(main.getWindow().getDecorView(), (String) item[0]));
        }
    }

    @Test
    public void firstStepStopsWhenThePersonHasNoElectronicCard() {
        InsuranceTestSupport.login(InsuranceTestSupport.LI_NA);
        FirstStepOldAgeShowActivity first = Robolectric.buildActivity(FirstStepOldAgeShowActivity.class).setup().get();
        // With no electronic card, the first step shows this message, stays open, and starts no
        // other screen.
        assertEquals("您尚未申领电子社保卡", dialogMessage());
        assertFalse(first.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
