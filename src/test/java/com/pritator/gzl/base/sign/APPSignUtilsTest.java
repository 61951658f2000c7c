package com.pritator.gzl.base.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonElement;
import com.pritator.gzl.base.JinLinApp;
import com.pritator.gzl.host.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class APPSignUtilsTest {

    @Before
    public void startBackend() {
        Backend.start();
        Backend.reset();
        JinLinApp.mTokenIdYitihua = "";
    }

    @Test
    public void signAppStoresTheBackendsToken() throws InterruptedException {
        APPSignUtils.INSTANCE.signApp();
        for (int i = 0; i < 100 && JinLinApp.mTokenIdYitihua.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String token = JinLinApp.mTokenIdYitihua;
        assertTrue("no token arrived", !token.isEmpty());
        boolean known = false;
        for (JsonElement t : Backend.state().getAsJsonArray("signTokens")) {
            known |= t.getAsString().equals(token);
        }
        assertTrue("the token is not one the backend issued", known);
        assertEquals(1, Backend.state().getAsJsonArray("signTokens").size());
    }
}
