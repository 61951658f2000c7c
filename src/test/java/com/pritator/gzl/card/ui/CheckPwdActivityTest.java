package com.pritator.gzl.card.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.pritator.gzl.TestSupport;
import com.pritator.gzl.card.CardLogin;
import com.pritator.gzl.card.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The password gate of the services tab's card floor (/card/CheckPwdActivity with nextPath). */
@RunWith(RobolectricTestRunner.class)
public class CheckPwdActivityTest {

    private static CheckPwdActivity open(String nextPath) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CheckPwdActivity.class)
                .putExtra("titleName", "社保卡挂失").putExtra("nextPath", nextPath);
        return Robolectric.buildActivity(CheckPwdActivity.class, i).setup().get();
    }

    private static void submit(CheckPwdActivity a, String pwd) {
        ((EditText) a.findViewById(R.id.et_check_login_pwd)).setText(pwd);
        CardLogin.click(a, "下一步");
    }

    @Test
    public void theRightPasswordOpensTheNextScreen() {
        CardLogin.loginAs(CardLogin.ZHANG);
        CheckPwdActivity a = open("/card/ReportLossActivity");
        submit(a, "Abc12345");
        TestSupport.waitFor("the next screen", a::isFinishing);
        Intent next = CardLogin.nextStarted();
        assertEquals(ReportLossActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aWrongOrEmptyPasswordStaysWithTheMessage() {
        CardLogin.loginAs(CardLogin.ZHANG);
        CheckPwdActivity a = open("/card/ReportLossActivity");
        submit(a, "  ");
        assertEquals("请输入登录密码", ShadowToast.getTextOfLatestToast());
        submit(a, "Abc123456");
        TestSupport.waitFor("the answer", () -> "登录密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(ShadowToast.shownToastCount() >= 2);
    }
}
