/*
 * Checks the first QR step of the insurance electronic card flow, for a person with an electronic
 * card and for one without. With a card, the step starts the password check screen and stores the
 * card's sign number in TAG_SIGN_NO. The test then builds that screen from the captured intent and
 * waits until both screens close. Without a card, an AlertDialog shows a message, no screen is
 * started, and the step stays open.
 */
package com.pritator.gzl.insurance.ui.electronic_card;

import static com.pritator.gzl.electronic.card.ElectronicLogin.WANG_JIANGUO;
import static com.pritator.gzl.electronic.card.ElectronicLogin.ZHANG_WEI;
import static com.pritator.gzl.electronic.card.ElectronicLogin.login;
import static com.pritator.gzl.electronic.card.ElectronicLogin.signNo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;


import com.pritator.gzl.TestSupport;
import com.pritator.gzl.base.JinLinApp;
import com.pritator.gzl.base.utils.PreferenceUtil;
import com.pritator.gzl.electronic.card.activity.ElectronicValidatePwdActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FirstStepQRShowActivityTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    @Test
    public void theQrStepChecksThePasswordAndCloses() {
        login(WANG_JIANGUO);
        Application app = RuntimeEnvironment.getApplication();
        FirstStepQRShowActivity first = Robolectric.buildActivity(FirstStepQRShowActivity.class).setup().get();
        // The password screen is only recorded by Robolectric, so the test takes its intent and
        // builds the screen itself below.
        TestSupport.waitFor("the password check", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ElectronicValidatePwdActivity.class.getName(), next.getComponent().getClassName());
        // ElectronicLogin.login removes TAG_SIGN_NO, so the value found here was written by the
        // step.
        assertEquals(signNo(WANG_JIANGUO), PreferenceUtil.get(JinLinApp.getContext(), "TAG_SIGN_NO"));

        ElectronicValidatePwdActivity check = Robolectric.buildActivity(ElectronicValidatePwdActivity.class, next).setup().get();
        // The check's answer carries action type 009. By then both screens must be finishing, and
        // the step must hold a busiSeq starting with BS.
        TestSupport.waitFor("both screens to close", () -> check.isFinishing() && first.isFinishing());
        assertEquals("009", check.getBean().getActionType());
        assertTrue(first.busiSeq.startsWith("BS"));
    }

    @Test
    public void withoutAnElectronicCardTheStepSaysSo() {
        login(ZHANG_WEI);
        Application app = RuntimeEnvironment.getApplication();
        FirstStepQRShowActivity first = Robolectric.buildActivity(FirstStepQRShowActivity.class).setup().get();
        TestSupport.waitFor("the message", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("您尚未申领电子社保卡", message.getText().toString());
        // No screen was started, so the queue is empty. The step shows the dialog and stays open
        // instead of closing.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(first.isFinishing());
    }
}
