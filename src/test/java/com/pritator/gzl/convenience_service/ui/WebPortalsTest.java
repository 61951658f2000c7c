/*
 * Checks the web-backed screens: the government navigation page, four portal screens opened from
 * the main screen's service items, and the login callback link. Each screen holds a WebView as the
 * first child of flContent, which webView reads; title reads the shared title bar, and back sends
 * a back key-down to the activity. Robolectric's ShadowWebView records loaded URLs and history
 * entries but runs no page, so the tests push history entries by hand and assert on
 * getLastLoadedUrl. The navigation page is also fetched over HTTP from the backend, to check the
 * content the web view would show.
 */
package com.pritator.gzl.convenience_service.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.pritator.gzl.TestSupport;
import com.pritator.gzl.base.JinLinApp;
import com.pritator.gzl.convenience_service.R;
import com.pritator.gzl.people.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboWebSettings;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class WebPortalsTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    private static WebView webView(Activity a) {
        // Expects the web view to be the first child of flContent. Any other view placed first
        // would make this cast throw.
        return (WebView) ((ViewGroup) a.findViewById(R.id.flContent)).getChildAt(0);
    }

    private static String title(Activity a) {
        return ((TextView) a.findViewById(com.pritator.gzl.base.R.id.tv_title_bar_title)).getText().toString();
    }

    private static boolean back(Activity a) {
        // Only a key-down is sent. The tests read the returned flag and isFinishing to tell a
        // history step from closing the screen.
        return a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void eGovernmentNavigationOpensTheServersPageAndBackStepsThroughHistory() throws Exception {
        Activity a = Robolectric.buildActivity(EGovernmentNavigationActivity.class).setup().get();
        assertEquals("政务导航", title(a));
        WebView web = webView(a);
        ShadowWebView shadow = shadowOf(web);
        String page = JinLinApp.getServerUrl() + "/sisp/governnavi/governnavi.html";
        assertEquals(page, shadow.getLastLoadedUrl());
        // The page is loaded with network images blocked.
        assertTrue(((RoboWebSettings) web.getSettings()).getBlockNetworkImage());
        // A real HTTP call to the backend's page checks that it is served as HTML and holds the
        // portal link the test taps next. Try-with-resources closes the response.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(page).build()).execute()) {
            assertTrue(r.header("Content-Type").startsWith("text/html"));
            assertTrue(r.body().string().contains("<a href=\"http://www.jlcity.gov.cn/\">市政府门户</a>"));
        }
        // the engine records the page, then the user taps a link of it (the web view is asked to load it)
        shadow.pushEntryToHistory(page);
        web.loadUrl("http://www.jlcity.gov.cn/");
        // Two history entries now exist, so the web view has one step to go back.
        shadow.pushEntryToHistory("http://www.jlcity.gov.cn/");
        assertEquals("http://www.jlcity.gov.cn/", shadow.getLastLoadedUrl());

        // The first back finds history, returns to the navigation page and keeps the activity
        // open. The second back has no history left and finishes the activity.
        assertTrue(back(a));
        assertEquals(page, web.getUrl());
        assertFalse(a.isFinishing());
        back(a);
        assertTrue(a.isFinishing());
    }

    @Test
    public void eachPortalOpensFromItsItemUnderTheSameNameAndTheTransportLinesAskForTheLocation() throws InterruptedException {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each row holds the screen class, the item name on the main screen (also expected as the
        // screen's title), and the URL its web view must load.
        Object[][] portals = {
                {FarmersActivity.class, "智慧农旅", "https://www.e-smnh.com/"},
                {FineFoodActivity.class, "美食天地", "https://jilin.cncn.com/meishi/"},
                {TravelGuideActivity.class, "旅游指南", "https://jilin.cncn.com/jingdian/"},
                {TransportLineActivity.class, "本市交通", "http://bus.mapbar.com/jilin/"},
        };
        for (Object[] p : portals) {
            @SuppressWarnings("unchecked")
            Activity a = TestSupport.openServiceItem(main, (String) p[1], (Class<? extends Activity>) p[0]).get();
            assertEquals("the item's name is the screen's title", p[1], title(a));
            WebView web = webView(a);
            assertEquals(p[2], shadowOf(web).getLastLoadedUrl());
            boolean transport = a instanceof TransportLineActivity;
            // Only the transport lines screen enables geolocation and asks for fine location, with
            // request code 100. Every other portal must have asked for no permission, so
            // getLastRequestedPermission is null for them.
            assertEquals(p[1] + " geolocation", transport, ((RoboWebSettings) web.getSettings()).getGeolocationEnabled());
            ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
            if (transport) {
                assertEquals(100, asked.requestCode);
                assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
            } else {
                assertNull(p[1] + " asks for no permission", asked);
            }
            // no history: back closes the page
            back(a);
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void webLoginLinkOpensInTheTopWebScreenAndFinishes() {
        Activity top = Robolectric.buildActivity(EGovernmentNavigationActivity.class).setup().get();
        String callback = JinLinApp.getServerUrl() + "/sisp/weblogin/callback.html?ticket=T1";
        // A browsable VIEW intent for the backend's callback path, carrying a ticket. The package
        // manager must resolve it to WebLoginActivity, while an unrelated address finds no
        // activity in this app.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(callback)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(WebLoginActivity.class.getName(), handler.activityInfo.name);
        // other web addresses stay the browser's
        Intent other = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.jlcity.gov.cn/index.html"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(other, 0).isEmpty());

        // Launching the login screen with the link finishes it at once. The full callback URL,
        // ticket included, goes to the web view of the screen already open, which is why top was
        // built first.
        Activity login = Robolectric.buildActivity(WebLoginActivity.class, link).setup().get();
        assertTrue(login.isFinishing());
        assertEquals(callback, shadowOf(webView(top)).getLastLoadedUrl());
    }
}
