/*
 * Covers password recovery through the three ways the type-selection screen offers: security
 * questions, an email code, and an SMS code sent to the registered mobile. Each way ends at the
 * new-password screen and a real login attempt. A fourth test checks the refusals along the way.
 * One backend account has security questions and the other has none. Tests that skip the first
 * screens set Constants.numberText, the static ID number the later screens read, before building
 * the selection screen. Because the app's buttons take one tap a second, repeated taps on one
 * screen are separated by aSecondLater.
 */
package com.pritator.gzl.register.ui.security.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pritator.gzl.TestSupport;
import com.pritator.gzl.base.widget.TitleBar;
import com.pritator.gzl.host.Backend;
import com.pritator.gzl.login.activity.UserLoginActivity;
import com.pritator.gzl.register.R;
import com.pritator.gzl.register.ui.register.RegisterUserActivity;
import com.pritator.gzl.register.ui.security.activity.base.SecurityQuestionBaseActivity;
import com.pritator.gzl.register.util.constant.Constants;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FindBackPasswordTest {

    /**
     * This account has security questions and a registered mobile; it is used by the questions,
     * SMS and refusal tests.
     */
    private static final String ZHANG = "220381198503121237";
    /**
     * The question route refuses this account because it has no security questions, so it is used
     * for the email route and for that refusal.
     */
    private static final String LI = "220381199207182048";

    private Application app;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        app = RuntimeEnvironment.getApplication();
        // Drops starts queued by earlier activity, so follow and the null checks see only the
        // starts made in the current test.
        shadowOf(app).clearNextStartedActivities();
    }

    private <T extends Activity> T follow(Class<T> cls) {
        // Many steps start the next screen only after a server answer, so this waits for the start
        // before taking it, where the plain queue read would return null.
        TestSupport.waitFor("a screen opened", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Lets a second of the clock pass: the app's buttons take one tap a second. */
    private static void aSecondLater() {
        // Advancing the main looper's clock also runs anything posted within that second, such as
        // the button's re-enable.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Login screen with the account and password, tapped; true when it logged in (and closed). */
    private static boolean logsIn(String sfzh, String pwd) {
        // Builds a fresh login screen for each attempt, so one call's state does not carry into
        // the next.
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        EditText account = login.findViewById(com.pritator.gzl.login.R.id.et_login_account);
        account.setText(""); // the first key over a remembered account clears it
        account.setText(sfzh);
        ((EditText) login.findViewById(com.pritator.gzl.login.R.id.et_login_pwd)).setText(pwd);
        // Clearing toasts first makes the wait end only on this attempt's answer: either the
        // screen finishes on success, or a new toast appears on refusal.
        ShadowToast.reset();
        login.findViewById(com.pritator.gzl.login.R.id.btLogin).performClick();
        TestSupport.waitFor("the login answer", () -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return login.isFinishing();
    }

    /** Sets the new password on the reset screen and confirms the success dialog. */
    private void resetTo(String pwd) {
        // Takes the reset screen that the preceding verification started, sets matching passwords
        // and waits for the AlertDialog the server's success brings up.
        InputNewPwdActivity reset = follow(InputNewPwdActivity.class);
        type(reset, R.id.etRegisterPWD, pwd);
        type(reset, R.id.etRegisterConfirmPWD, pwd);
        reset.findViewById(R.id.btNextStep).performClick();
        TestSupport.waitFor("the success dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("密码重置成功", ((TextView) done.findViewById(android.R.id.message)).getText().toString());
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work posted by the positive button, so the screen has finished by the
        // time isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(reset.isFinishing());
    }

    @Test
    public void recoverByQuestionsThenOnlyTheNewPasswordLogsIn() {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        login.findViewById(com.pritator.gzl.login.R.id.tvForgetPwd).performClick();
        RegisterUserActivity step1 = follow(RegisterUserActivity.class);
        // The forget-password link reuses RegisterUserActivity, told apart only by the title set
        // from register_pwd_forget.
        assertEquals(step1.getString(R.string.register_pwd_forget), ((TitleBar) step1.findViewById(R.id.title_bar)).getTitle().toString());
        type(step1, R.id.etRegisterName, "张伟");
        type(step1, R.id.etRegisterNumber, ZHANG);
        step1.findViewById(R.id.btNextStep).performClick();

        SelectFindBackThePasswordTypeActivity select = follow(SelectFindBackThePasswordTypeActivity.class);
        select.findViewById(R.id.llQuestion).performClick();
        ForgetPwdCheckQuestionActivity questions = follow(ForgetPwdCheckQuestionActivity.class);
        // The questions screen shows this account's questions in slots 1 and 3, so the answers go
        // into etAnswer1 and etAnswer3.
        assertEquals("您母亲的姓名是？", text(questions, R.id.tvQuestion1));
        assertEquals("您小学的校名是？", text(questions, R.id.tvQuestion3));
        // Submission waits until the shared question map from SecurityQuestionBaseActivity's
        // companion is filled.
        TestSupport.waitFor("the question catalogue", () -> SecurityQuestionBaseActivity.Companion.getBackgroundQuestionHashMap().size() > 0);
        type(questions, R.id.etAnswer1, "李秀英");
        type(questions, R.id.etAnswer3, "岭东小学");
        questions.findViewById(R.id.btNextStep).performClick();

        resetTo("New12345");
        // A successful reset must also close the selection screen, leaving no recovery screen
        // behind.
        assertTrue(select.isFinishing());
        assertTrue(logsIn(ZHANG, "New12345"));
        // The old password must now fail; the refusal toast is checked at the next line.
        assertFalse(logsIn(ZHANG, "Abc12345"));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recoverByTheEmailCode() {
        // Setting the static ID directly lets the selection screen be built without the login and
        // identity steps.
        Constants.numberText = LI;
        SelectFindBackThePasswordTypeActivity select = Robolectric.buildActivity(SelectFindBackThePasswordTypeActivity.class).setup().get();
        select.findViewById(R.id.llEmail).performClick();
        ForgetPwdCheckEmailCodeActivity email = follow(ForgetPwdCheckEmailCodeActivity.class);
        // Choosing email sends the code at once, and the toast shows the masked address it went
        // to.
        assertEquals("验证码已发送至邮箱 l***@example.com", ShadowToast.getTextOfLatestToast());
        String code = Backend.state().getAsJsonObject("emailCodes").get(LI).getAsString();

        // Types a code that surely differs from the real one: 111111 when the real code is 000000,
        // otherwise 000000. The server refuses it and the screen stays open.
        type(email, R.id.etEmailCode, code.equals("000000") ? "111111" : "000000");
        email.findViewById(R.id.btNextStep).performClick();
        TestSupport.waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(email.isFinishing());

        type(email, R.id.etEmailCode, code);
        // Without the second passing, this second tap on btNextStep would be ignored.
        aSecondLater();
        email.findViewById(R.id.btNextStep).performClick();
        resetTo("Mail2468");
        assertTrue(logsIn(LI, "Mail2468"));
    }

    @Test
    public void recoverByTheSmsCodeToTheRegisteredMobile() {
        Constants.numberText = ZHANG;
        SelectFindBackThePasswordTypeActivity select = Robolectric.buildActivity(SelectFindBackThePasswordTypeActivity.class).setup().get();
        select.findViewById(R.id.llPhone).performClick();
        ForgetPwdCheckPhoneCodeActivity phone = follow(ForgetPwdCheckPhoneCodeActivity.class);

        type(phone, R.id.etForgetMobile, "13900000000");
        phone.findViewById(R.id.btCode).performClick();
        // The wrong mobile is refused at once, with no wait before the toast is checked, and no
        // code is sent.
        assertEquals(phone.getString(R.string.register_please_correct_mobile_register), ShadowToast.getTextOfLatestToast());

        type(phone, R.id.etForgetMobile, "13804410001");
        aSecondLater();
        phone.findViewById(R.id.btCode).performClick();
        // Waits until the backend holds a code for the registered mobile, then types that code.
        TestSupport.waitFor("the SMS code", () -> Backend.state().getAsJsonObject("smsCodes").has("13804410001"));
        type(phone, R.id.etEmailCode, Backend.state().getAsJsonObject("smsCodes").getAsJsonObject("13804410001").get("code").getAsString());
        phone.findViewById(R.id.btNextStep).performClick();
        resetTo("Sms13579");
        assertTrue(logsIn(ZHANG, "Sms13579"));
    }

    @Test
    public void questionsAndTheNewPasswordAreChecked() {
        Constants.numberText = LI;
        SelectFindBackThePasswordTypeActivity select = Robolectric.buildActivity(SelectFindBackThePasswordTypeActivity.class).setup().get();
        select.findViewById(R.id.llQuestion).performClick();
        // The account without questions is refused, and no screen may be started.
        TestSupport.waitFor("the refusal", () -> "该账号尚未设置密保问题".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(app).getNextStartedActivity());

        // The same selection screen is reused after switching the static ID; the different result
        // shows it reads numberText at tap time.
        Constants.numberText = ZHANG;
        aSecondLater();
        select.findViewById(R.id.llQuestion).performClick();
        ForgetPwdCheckQuestionActivity questions = follow(ForgetPwdCheckQuestionActivity.class);
        TestSupport.waitFor("the question catalogue", () -> SecurityQuestionBaseActivity.Companion.getBackgroundQuestionHashMap().size() > 0);
        type(questions, R.id.etAnswer1, "李秀英");
        questions.findViewById(R.id.btNextStep).performClick();
        assertEquals(questions.getString(R.string.register_hint_question_modify), ShadowToast.getTextOfLatestToast());
        type(questions, R.id.etAnswer2, "长春");
        aSecondLater();
        questions.findViewById(R.id.btNextStep).performClick();
        TestSupport.waitFor("the refusal", () -> "密保问题答案不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(app).getNextStartedActivity());

        InputNewPwdActivity reset = Robolectric.buildActivity(InputNewPwdActivity.class).setup().get();
        // An all-letter password is refused by the screen's own rule, and both fields are cleared,
        // so their joined text is empty.
        type(reset, R.id.etRegisterPWD, "abcdefgh");
        type(reset, R.id.etRegisterConfirmPWD, "abcdefgh");
        reset.findViewById(R.id.btNextStep).performClick();
        assertEquals(reset.getString(R.string.register_pwd_not_conform_specification), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(reset, R.id.etRegisterPWD) + text(reset, R.id.etRegisterConfirmPWD));
        type(reset, R.id.etRegisterPWD, "New12345");
        type(reset, R.id.etRegisterConfirmPWD, "New54321");
        aSecondLater();
        // Mismatched passwords give the "different" toast and clear only the confirmation:
        // "New12345" joined with "" is the expected text.
        reset.findViewById(R.id.btNextStep).performClick();
        assertEquals(reset.getString(R.string.register_pwd_different), ShadowToast.getTextOfLatestToast());
        assertEquals("New12345", text(reset, R.id.etRegisterPWD) + text(reset, R.id.etRegisterConfirmPWD));
    }
}
