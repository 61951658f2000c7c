/*
 * Walks the outlet-finder screen end to end. A network location fix and an installed map package
 * are set up before the activity starts. The test then checks that outlets are listed nearest
 * first, filters them by district through a choice screen, and follows a row's navigation button
 * to a map intent. choose() completes each for-result round trip: it builds the started choice
 * activity from its intent by hand and feeds that activity's result back to the caller.
 */
package com.pritator.gzl.insurance.ui.medical;

import static com.pritator.gzl.insurance.InsuranceTestSupport.rows;
import static com.pritator.gzl.insurance.InsuranceTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritator.gzl.TestSupport;
import com.pritator.gzl.insurance.InsuranceTestSupport;
import com.pritator.gzl.insurance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SocialSecurityAddressActivityTest {

    /** Opens the filter list the activity started for a result, taps row position, hands the answer back. */
    private static void choose(SocialSecurityAddressActivity activity, int position) {
        // Robolectric does not launch started activities, so the pending request is taken from the
        // shadow and the choice screen is built from its intent.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        Activity filter = Robolectric.buildActivity(FilterItemActivity.class, started.intent).setup().get();
        RecyclerView list = filter.findViewById(R.id.rv_filter_list_view);
        // Rows bind asynchronously. Waiting for more than position children keeps getChildAt from
        // returning null.
        TestSupport.waitFor("the choices", () -> list.getChildCount() > position);
        list.getChildAt(position).performClick();
        // The tap must finish the choice screen with a result; otherwise there is nothing to hand
        // back.
        assertTrue(filter.isFinishing());
        shadowOf(activity).receiveResult(started.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
    }

    @Test
    public void listsOutletsNearestFirstFiltersByDistrictAndHandsOffToAMapApp() {
        InsuranceTestSupport.login(InsuranceTestSupport.ZHANG_WEI);
        Application app = RuntimeEnvironment.getApplication();
        // The fine-location permission, an enabled network provider and a last known fix let the
        // screen compute distances without a real device.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLongitude(126.560);
        here.setLatitude(43.818);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        // A package with application info is installed so the screen finds a map app. The intent
        // checked at the end targets this same package.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        amap.applicationInfo = new ApplicationInfo();
        amap.applicationInfo.packageName = amap.packageName;
        shadowOf(app.getPackageManager()).installPackage(amap);

        SocialSecurityAddressActivity activity = Robolectric.buildActivity(SocialSecurityAddressActivity.class).setup().get();
        RecyclerView outlets = activity.findViewById(R.id.rv_common_list_view);
        // Five outlets load by default. The first shows a "1." ordinal prefix and a distance of
        // 0.3 km from the fix above.
        TestSupport.waitFor("the outlets", () -> rows(outlets).size() == 5);
        assertEquals("1.丰满区医疗保障局经办大厅", text(outlets, 0, R.id.tv_bank_name));
        assertEquals("0.3km", text(outlets, 0, R.id.tv_bank_distance));

        activity.findViewById(R.id.rel_area).performClick();
        // Choosing position 3 sets the district label. The query button then runs the filtered
        // search, which returns a single outlet.
        choose(activity, 3);
        assertEquals("船营区", ((TextView) activity.findViewById(R.id.tv_district_filter)).getText().toString());
        activity.findViewById(R.id.btn_query_outlet).performClick();
        TestSupport.waitFor("the district's outlet", () -> rows(outlets).size() == 1);
        assertEquals("1.吉林市医疗保障局服务大厅", text(outlets, 0, R.id.tv_bank_name));

        // The navigation tap starts another choice screen. Its first entry leads to an intent for
        // the installed package, whose data carries the outlet's destination latitude and
        // longitude.
        outlets.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.flNavigation).performClick();
        choose(activity, 0);
        Intent map = shadowOf(app).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", map.getPackage());
        // The data string is passed as the message so a failure prints the full address.
        assertTrue(map.getDataString(), map.getDataString().contains("dlat=43.8378&dlon=126.5496"));
    }
}
