/*
 * Checks that signApp stores in JinLinApp.mTokenIdYitihua the sign token that the test Backend
 * issued.
 */
package com.pritator.gzl.base.sign;

import static org.junit.Assert.assertEquals;

import com.pritator.gzl.TestSupport;
import com.pritator.gzl.base.JinLinApp;
import com.pritator.gzl.host.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class APPSignUtilsTest {

    @Test
    public void signAppStoresTheBackendsToken() {
        TestSupport.startBackend();
        // The token is cleared first so that the wait below ends only when signApp has stored a
        // token, and not on one left over from an earlier test.
        JinLinApp.mTokenIdYitihua = "";
        APPSignUtils.INSTANCE.signApp();
        TestSupport.waitFor("the sign token", () -> !JinLinApp.mTokenIdYitihua.isEmpty());
        assertEquals("the token the backend issued", Backend.state().getAsJsonArray("signTokens").get(0).getAsString(),
                JinLinApp.mTokenIdYitihua);
    }
}
