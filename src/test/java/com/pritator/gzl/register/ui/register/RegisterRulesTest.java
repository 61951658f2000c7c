/*
 * Tests the registration screens' rules against the fake backend. checkAccount runs the account
 * check of RegisterUserActivity, in plain mode and in recovery mode (goToType "1"). It returns the
 * toast shown, or null when a screen was started instead. confirm taps Register on
 * InputUserNumberActivity after the screen's 300 ms tap guard has passed. The form test breaks one
 * rule at a time, in the order the screen checks them. It then confirms that nothing reaches the
 * backend until the agreement box is ticked.
 */
package com.pritator.gzl.register.ui.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.pritator.gzl.TestSupport;
import com.pritator.gzl.host.Backend;
import com.pritator.gzl.register.R;
import com.pritator.gzl.register.ui.security.activity.SelectFindBackThePasswordTypeActivity;
import com.pritator.gzl.register.util.constant.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterRulesTest {

    /**
     * Each test gets a fresh backend, and the queue of started activities is cleared so that
     * intents from earlier tests cannot satisfy the checks for no new screen.
     */
    @Before
    public void setUp() {
        TestSupport.startBackend();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Fills step 1 and taps Next; returns the message the screen shows. */
    private static String checkAccount(RegisterUserActivity a, String name, String id) {
        type(a, R.id.etRegisterName, name);
        type(a, R.id.etRegisterNumber, id);
        // Cleared so that a toast from the previous call cannot be returned for this one.
        ShadowToast.reset();
        a.findViewById(R.id.btNextStep).performClick();
        // The check answers either with a toast or by starting the next screen, so waiting for
        // either covers both; it returns null in the second case.
        TestSupport.waitFor("a message", () -> ShadowToast.getTextOfLatestToast() != null
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void theAccountCheckTellsRegistrationAndRecoveryApart() {
        RegisterUserActivity register = Robolectric.buildActivity(RegisterUserActivity.class).setup().get();
        // Only the last character differs from the registered number, so this one fails the local
        // format check before any request is sent.
        assertEquals(register.getString(R.string.register_please_correct_id_num), checkAccount(register, "张伟", "220381198503121238"));
        // In plain mode, a number that is already registered is refused.
        assertEquals("该身份证号已注册", checkAccount(register, "张伟", "220381198503121237"));
        assertEquals("姓名与身份证号不一致", checkAccount(register, "李四", "220381198503121237"));
        // None of the three refusals started a screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // goToType "1" puts the same screen into password-recovery mode, where the rule is
        // reversed: the account must already exist.
        Intent forgot = new Intent().putExtra("goToType", "1");
        RegisterUserActivity recover = Robolectric.buildActivity(RegisterUserActivity.class, forgot).setup().get();
        assertEquals("姓名与身份证号不一致", checkAccount(recover, "李四", "220381198503121237"));
        assertEquals("an account that is not there cannot be recovered", "该身份证号尚未注册，可以注册",
                checkAccount(recover, "赵敏", "220381199506151022"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // A matching registered account shows no toast and goes on to the choice of recovery type.
        assertNull(checkAccount(recover, "张伟", "220381198503121237"));
        assertEquals(SelectFindBackThePasswordTypeActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** Taps Register (the screen takes one tap each 300 ms) and returns its message. */
    private static String confirm(InputUserNumberActivity a) throws InterruptedException {
        // Sleeping just over 300 ms makes sure this tap is not dropped by the screen's guard
        // against repeated taps.
        Thread.sleep(310);
        ShadowToast.reset();
        a.findViewById(R.id.btConfirm).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void theFormIsCheckedBeforeAnythingIsSent() throws Exception {
        Constants.name = "赵敏";
        Constants.numberText = "220381199506151022";
        // The screen takes the name and number from the static Constants fields set just above, as
        // step one would leave them.
        InputUserNumberActivity a = Robolectric.buildActivity(InputUserNumberActivity.class).setup().get();
        type(a, R.id.etRegisterPWD, "Reg12345");
        type(a, R.id.etRegisterConfirmPWD, "Reg12345");
        type(a, R.id.etRegisterMobile, "13812345678");
        a.findViewById(R.id.btCode).performClick();
        // The code request is asynchronous; getValidateEmailCode becomes non-null once the backend
        // has answered.
        TestSupport.waitFor("the SMS code's answer", () -> a.getValidateEmailCode() != null);
        // Reads the code the backend issued, so the test can type a wrong one and then the right
        // one.
        String sms = Backend.state().getAsJsonObject("smsCodes").getAsJsonObject("13812345678").get("code").getAsString();

        // Picks a code that is guaranteed to differ from the issued one.
        type(a, R.id.etEmailCode, sms.equals("000000") ? "111111" : "000000");
        assertEquals(a.getString(R.string.register_input_correct_email_code), confirm(a));
        type(a, R.id.etEmailCode, sms);
        // Digits only, so the password fails the format rule even though both fields match.
        type(a, R.id.etRegisterPWD, "12345678");
        type(a, R.id.etRegisterConfirmPWD, "12345678");
        assertEquals(a.getString(R.string.register_pwd_not_conform_specification), confirm(a));
        type(a, R.id.etRegisterPWD, "Reg12345");
        type(a, R.id.etRegisterConfirmPWD, "Reg54321");
        // Matching passwords are checked only after the format rule passes.
        assertEquals(a.getString(R.string.register_pwd_different), confirm(a));
        assertEquals("only the confirmation is cleared", "", ((TextView) a.findViewById(R.id.etRegisterConfirmPWD)).getText().toString());
        type(a, R.id.etRegisterConfirmPWD, "Reg12345");
        ((TextView) a.findViewById(R.id.tvQuestion1)).setText("您的出生地是？");
        type(a, R.id.etAnswer1, "公主岭");
        // Filling one question and answer is refused, so a second question is required as well.
        assertEquals("one question is not enough", a.getString(R.string.register_reset_pwd_question_tips), confirm(a));
        ((TextView) a.findViewById(R.id.tvQuestion1)).setText("");
        // With the question cleared, the only rule left is the agreement checkbox.
        assertEquals(a.getString(R.string.register_agree_a_deal_require), confirm(a));
        assertNull("nothing was registered", Backend.person(Backend.state(), "220381199506151022"));

        ((CheckBox) a.findViewById(R.id.cbDeal)).setChecked(true);
        // The result of this tap is not a toast; the wait below checks that the account reached
        // the backend.
        confirm(a);
        TestSupport.waitFor("the account", () -> Backend.person(Backend.state(), "220381199506151022") != null);
    }
}
