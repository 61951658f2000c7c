/*
 * Follows the route from the main screen's services tab to the password gate and past it. The gate
 * carries the item's title and a nextPath. An empty password and a wrong one each give a toast and
 * leave the gate open with nothing started; the right one starts the screen named by nextPath and
 * finishes the gate.
 */
package com.pritator.gzl.card.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pritator.gzl.TestSupport;
import com.pritator.gzl.card.CardLogin;
import com.pritator.gzl.card.R;
import com.pritator.gzl.people.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The card floor's password gate (/card/CheckPwdActivity with titleName and nextPath), from the services tab. */
@RunWith(RobolectricTestRunner.class)
public class CheckPwdActivityTest {

    @Test
    public void theRightPasswordOpensNextPathAndAWrongOneStaysWithTheMessage() throws InterruptedException {
        // from the start (which logs out): log in, the services tab's card floor, its item "社保卡挂失"
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Login comes after MainActivity is built, because starting it logs out.
        CardLogin.loginAs(CardLogin.ZHANG);
        main.findViewById(com.pritator.gzl.R.id.rb_service).performClick();
        TestSupport.tapItem(main, "社保卡挂失");
        Intent route = CardLogin.nextStarted();
        assertEquals(CheckPwdActivity.class.getName(), route.getComponent().getClassName());
        // nextPath is the route the gate opens after a correct password.
        assertEquals("/card/ReportLossActivity", route.getStringExtra("nextPath"));
        CheckPwdActivity a = Robolectric.buildActivity(CheckPwdActivity.class, route).setup().get();
        assertEquals("社保卡挂失", CardLogin.text(a, com.pritator.gzl.base.R.id.tv_title_bar_title));
        CardLogin.click(a, "下一步");
        CardLogin.toast("请输入登录密码");
        // This differs from the accepted password by one extra trailing digit, so it is rejected.
        CardLogin.type(a, R.id.et_check_login_pwd, "Abc123456");
        CardLogin.click(a, "下一步");
        CardLogin.toast("登录密码错误");
        assertFalse(a.isFinishing());
        // A wrong password starts nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        CardLogin.type(a, R.id.et_check_login_pwd, "Abc12345");
        CardLogin.click(a, "下一步");
        assertEquals(ReportLossActivity.class.getName(), CardLogin.nextStarted().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
