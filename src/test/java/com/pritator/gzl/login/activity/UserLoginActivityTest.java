/*
 * Checks the login screen against the test backend. setUp starts the backend, signs out, and
 * registers this test on the default EventBus so onSignOut records any SignOutEvent; tearDown
 * unregisters it. fill() builds a fresh login screen and enters the account, the password and the
 * remember choice. One test logs in with remember on, checks the app's static fields, the backend
 * session, the login manager and the event, then logs in again from the prefilled screen. The
 * other test checks the messages for empty fields and a wrong password.
 */
package com.pritator.gzl.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;

import com.pritator.gzl.TestSupport;
import com.pritator.gzl.base.JinLinApp;
import com.pritator.gzl.base.event.SignOutEvent;
import com.pritator.gzl.host.Backend;
import com.pritator.gzl.login.R;
import com.pritator.gzl.login.bean.UserLoginEntity;
import com.pritator.gzl.login.utils.LoginStatusManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserLoginActivityTest {

    /**
     * The last SignOutEvent received. It stays null unless one is posted, which the refusal test
     * relies on.
     */
    private SignOutEvent event;

    @Subscribe
    public void onSignOut(SignOutEvent e) {
        event = e;
    }

    @Before
    public void setUp() {
        TestSupport.startBackend();
        // Signing out first keeps login state from an earlier test out of this one. Registering
        // afterwards keeps any event this sign-out posts out of the event field.
        LoginStatusManager.Companion.getInstance().signOut(RuntimeEnvironment.getApplication());
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Without this, the default bus keeps earlier test instances subscribed across tests.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds a new activity on each call and sets the remember box from remember.
     */
    private static UserLoginActivity fill(String account, String pwd, boolean remember) {
        UserLoginActivity a = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_login_account)).setText(account);
        ((EditText) a.findViewById(R.id.et_login_pwd)).setText(pwd);
        ((CheckBox) a.findViewById(R.id.cb_password)).setChecked(remember);
        return a;
    }

    @Test
    public void logInStoresTheStateAndTheRememberedAccount() {
        UserLoginActivity a = fill("220381198503121237", "Abc12345", true);
        a.findViewById(R.id.btLogin).performClick();
        // The screen finishes only on a successful login, so finishing marks the answer.
        TestSupport.waitFor("the login answer", a::isFinishing);

        assertEquals("张伟", JinLinApp.accountName);
        assertEquals("220381198503121237", JinLinApp.sfzh);
        assertEquals("10001", JinLinApp.userId);
        // The backend's session map, keyed by the new token id, must hold the logged-in ID number.
        assertEquals("the session the backend opened", "220381198503121237",
                Backend.state().getAsJsonObject("sessions").get(JinLinApp.mTokenId).getAsString());
        assertTrue(LoginStatusManager.Companion.getInstance().isLogin());
        assertTrue("isApp 1: real-name status", LoginStatusManager.Companion.getInstance().isApp());
        UserLoginEntity.LoginBean info = LoginStatusManager.Companion.getInstance().getLoginInfo();
        assertEquals("张伟", info.getAccountName());
        assertEquals("220381198503121237", info.getSfzh());
        assertFalse("login posts SignOutEvent(false)", event.isSignOut());

        // The next login screen offers the remembered account (masked) and password
        UserLoginActivity next = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        // The account shows masked, yet the second login below still sets the full ID number, so
        // the screen keeps the real account behind the mask.
        assertEquals("2203**********1237", ((EditText) next.findViewById(R.id.et_login_account)).getText().toString());
        assertEquals("Abc12345", ((EditText) next.findViewById(R.id.et_login_pwd)).getText().toString());
        assertTrue(((CheckBox) next.findViewById(R.id.cb_password)).isChecked());
        next.findViewById(R.id.btLogin).performClick();
        TestSupport.waitFor("the second login", next::isFinishing);
        assertEquals("220381198503121237", JinLinApp.sfzh);
    }

    @Test
    public void emptyFieldsAndAWrongPasswordShowTheMessageAndStay() {
        UserLoginActivity a = fill("", "", false);
        a.findViewById(R.id.btLogin).performClick();
        // With both fields empty, the combined message shows at once without waiting. With only
        // the account filled, the password hint shows next.
        assertEquals(a.getString(R.string.please_account_psw_info), ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_login_account)).setText("220381198503121237");
        a.findViewById(R.id.btLogin).performClick();
        assertEquals(a.getString(R.string.pwd_hint), ShadowToast.getTextOfLatestToast());

        ((EditText) a.findViewById(R.id.et_login_pwd)).setText("Wrong999");
        a.findViewById(R.id.btLogin).performClick();
        // A wrong password needs the server's answer, so the test waits for the toast. The screen
        // then stays open, no login is stored, and no event arrives.
        TestSupport.waitFor("the refusal", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertFalse(LoginStatusManager.Companion.getInstance().isLogin());
        assertNull(event);
    }
}
