/*
 * Drives the whole sign-up journey under Robolectric against the backend that TestSupport starts
 * before each test. The login screen opens the first registration step, which checks the ID number
 * and then opens the second step. There the test fills in the password, the mobile and the SMS
 * code, picks two security questions, opens the agreement and ticks it. After confirming, it reads
 * the stored person straight from the backend state and closes the success dialog. It then returns
 * to the login screen, which must log the new account in by itself. Screens are followed through
 * the application's queue of started intents, and each follow consumes one start.
 */
package com.pritator.gzl.register.ui.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pritator.gzl.TestSupport;
import com.pritator.gzl.base.JinLinApp;
import com.pritator.gzl.host.Backend;
import com.pritator.gzl.login.activity.UserLoginActivity;
import com.pritator.gzl.register.R;
import com.pritator.gzl.register.ui.security.activity.base.SecurityQuestionBaseActivity;
import com.pritator.gzl.register.widget.dialog.SingleDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RegisterUserFlowTest {

    /**
     * The same ID number is looked up in the backend after registration and must appear in
     * JinLinApp.sfzh after the automatic login.
     */
    private static final String NEW_ID = "220381199506151022";

    private Application app;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Takes the next queued start from the application, checks that it targets cls, and builds a
     * fully set-up activity from that intent so the new screen gets the extras the previous one
     * passed. An empty queue fails with "no screen was opened", so callers wait for an
     * asynchronous start before calling this.
     */
    private <T extends Activity> T follow(Class<T> cls) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen was opened", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps a question box, picks the list's item at position in the picker and brings the pick back. */
    private void pickQuestion(Activity a, int questionId, int position) {
        // The click must start the picker for a result, and the picker is built from that very
        // intent so it sees the caller's extras.
        a.findViewById(questionId).performClick();
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        QuestionFilterItemActivity picker = Robolectric.buildActivity(QuestionFilterItemActivity.class, started.intent).setup().get();
        RecyclerView list = picker.findViewById(R.id.rv_filter_list_view);
        // Under Robolectric the list has no real window, so it is measured and laid out by hand at
        // 480x800; without this, getChildAt(position) has no item views to return.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(position).performClick();
        // Tapping an item must finish the picker; its result code and data are then delivered back
        // to the asking screen against the original intent, as the system would.
        assertTrue(picker.isFinishing());
        shadowOf(a).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void registerAnAccountThenTheLoginScreenLogsItIn() throws Exception {
        // The login screen is kept as a controller so it can be stopped while registration runs
        // and restarted at the end, as if the user came back to it.
        ActivityController<UserLoginActivity> login = Robolectric.buildActivity(UserLoginActivity.class).setup();
        login.get().findViewById(com.pritator.gzl.login.R.id.btRegister).performClick();
        login.pause().stop();

        RegisterUserActivity step1 = follow(RegisterUserActivity.class);
        type(step1, R.id.etRegisterName, "赵敏");
        type(step1, R.id.etRegisterNumber, NEW_ID);
        step1.findViewById(R.id.btNextStep).performClick();
        // The next-step click leads to a start only after the account check answers, so this waits
        // with peek, which leaves the intent in the queue for follow to take.
        TestSupport.waitFor("the account check", () -> shadowOf(app).peekNextStartedActivity() != null);

        InputUserNumberActivity step2 = follow(InputUserNumberActivity.class);
        // The pickers list the shared question list held by SecurityQuestionBaseActivity's
        // companion, so answering waits until it is filled.
        TestSupport.waitFor("the question list", () -> SecurityQuestionBaseActivity.Companion.getBackgroundQuestionList().size() > 0);
        type(step2, R.id.etRegisterPWD, "Reg12345");
        type(step2, R.id.etRegisterConfirmPWD, "Reg12345");
        type(step2, R.id.etRegisterMobile, "13812345678");
        step2.findViewById(R.id.btCode).performClick();
        // getValidateEmailCode turning non-null marks the server's answer to the code request;
        // only after that does the backend state hold the code read at the next line.
        TestSupport.waitFor("the SMS code's answer", () -> step2.getValidateEmailCode() != null);
        String sms = Backend.state().getAsJsonObject("smsCodes").getAsJsonObject("13812345678").get("code").getAsString();
        TestSupport.waitFor("the code button counting down", () -> !step2.findViewById(R.id.btCode).isEnabled());
        type(step2, R.id.etEmailCode, sms);
        // Positions 0 and 2 select two different questions, and the answers typed next go with
        // them in that order; the first answer is checked later as questions[0].secretAnswer.
        pickQuestion(step2, R.id.tvQuestion1, 0);
        pickQuestion(step2, R.id.tvQuestion2, 2);
        type(step2, R.id.etAnswer1, "李梅");
        type(step2, R.id.etAnswer2, "实验小学");

        // The agreement page comes from the server setting
        step2.findViewById(R.id.tvReadAgreement).performClick();
        AgreementActivity agreement = follow(AgreementActivity.class);
        // The agreement screen puts its WebView as the first child of flContent, and the URL it
        // loads is built from JinLinApp.getServerUrl.
        WebView page = (WebView) ((FrameLayout) agreement.findViewById(R.id.flContent)).getChildAt(0);
        assertEquals(JinLinApp.getServerUrl() + "/sisp/agreement/agreement.html", shadowOf(page).getLastLoadedUrl());
        // Fetches the loaded URL over a real connection to show that the backend serves it as HTML
        // with the expected heading.
        java.net.URLConnection served = new java.net.URL(shadowOf(page).getLastLoadedUrl()).openConnection();
        assertTrue(served.getContentType(), served.getContentType().startsWith("text/html"));
        assertTrue(new String(served.getInputStream().readAllBytes(), "UTF-8").contains("<h3>公主岭人社 使用协议及隐私说明</h3>"));
        // A volume key goes through dispatchKeyEvent but must not close the screen, so the test
        // finishes the agreement itself afterwards.
        agreement.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertFalse("a volume key leaves the agreement open", agreement.isFinishing());
        agreement.finish();

        ((CheckBox) step2.findViewById(R.id.cbDeal)).setChecked(true);
        step2.findViewById(R.id.btConfirm).performClick();
        // Registration answers asynchronously, and success is shown as a SingleDialog.
        TestSupport.waitFor("the success dialog", () -> ShadowDialog.getLatestDialog() instanceof SingleDialog);

        // Checks what the server stored for the new ID: the name, password, mobile, both questions
        // and the first answer, all as typed.
        JsonObject person = Backend.person(Backend.state(), NEW_ID);
        assertEquals("赵敏", person.get("name").getAsString());
        assertEquals("Reg12345", person.get("password").getAsString());
        assertEquals("13812345678", person.get("mobile").getAsString());
        assertEquals(2, person.getAsJsonArray("questions").size());
        assertEquals("李梅", person.getAsJsonArray("questions").get(0).getAsJsonObject().get("secretAnswer").getAsString());

        Dialog success = ShadowDialog.getLatestDialog();
        // Confirming the dialog must finish both registration steps, leaving only the stopped
        // login screen underneath.
        success.findViewById(R.id.btn_dialog_positive).performClick();
        assertTrue(step2.isFinishing());
        assertTrue(step1.isFinishing());

        // Back on the login screen, the new account logs in by itself
        login.restart().resume();
        TestSupport.waitFor("the automatic login", () -> login.get().isFinishing());
        assertEquals(NEW_ID, JinLinApp.sfzh);
        assertEquals("赵敏", JinLinApp.accountName);
    }
}
