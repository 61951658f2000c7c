/*
 * Walks the security flows from the mine tab against the test backend. The security-question entry
 * opens FirstStepLoadingActivity, which leads to VerifyActivity. There, the ZHANG_WEI account
 * answers its set questions and the LI_NA account, which has none, gives its login password;
 * either path leads to ModifyQuestionActivity, whose questions are picked in
 * QuestionFilterItemActivity. The password test runs the change form's checks in order, then
 * expects a logout to the login screen where only the new password works. Buttons that accept one
 * tap a second are spaced with oneSecondLater, which advances the main looper's clock.
 */
package com.pritator.gzl.mine.activity;

import static com.pritator.gzl.mine.Mine.LI_NA;
import static com.pritator.gzl.mine.Mine.ZHANG_WEI;
import static com.pritator.gzl.mine.Mine.follow;
import static com.pritator.gzl.mine.Mine.press;
import static com.pritator.gzl.mine.Mine.text;
import static com.pritator.gzl.mine.Mine.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.pritator.gzl.TestSupport;
import com.pritator.gzl.host.Backend;
import com.pritator.gzl.login.activity.UserLoginActivity;
import com.pritator.gzl.login.utils.LoginStatusManager;
import com.pritator.gzl.mine.Mine;
import com.pritator.gzl.mine.R;
import com.pritator.gzl.register.ui.register.QuestionFilterItemActivity;
import com.pritator.gzl.register.ui.security.activity.FirstStepLoadingActivity;
import com.pritator.gzl.register.ui.security.activity.ModifyQuestionActivity;
import com.pritator.gzl.register.ui.security.activity.VerifyActivity;
import com.pritator.gzl.register.ui.security.activity.base.SecurityQuestionBaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;
import java.util.TreeMap;

/** The security questions and the password change, from the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class MineSecurityTest {

    /** The next tap of a button that takes one tap a second. */
    private static void oneSecondLater() {
        // Advancing the main looper by a second passes the buttons' one-second guard without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void waitForToast(String text) {
        // The toast text doubles as the wait's description; this is used where the toast follows a
        // backend reply rather than a local check.
        TestSupport.waitFor(text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theSetAnswersAreCheckedThenTheQuestionsChange() {
        Mine.logIn(ZHANG_WEI, "Abc12345");
        Mine.open(R.id.tv_mine_security_question, FirstStepLoadingActivity.class);
        VerifyActivity verify = follow(VerifyActivity.class);
        assertEquals("您母亲的姓名是？", text(verify, R.id.tvQuestion1));
        type(verify, R.id.etAnswer1, "李秀英");
        verify.findViewById(R.id.btNextStep).performClick();
        // One filled answer is refused before anything is sent, since at least two are required.
        assertEquals("请至少回答两个密保问题", ShadowToast.getTextOfLatestToast());
        type(verify, R.id.etAnswer2, "长春");
        // Without this clock advance, the second tap within a second would be ignored.
        oneSecondLater();
        verify.findViewById(R.id.btNextStep).performClick();
        assertEquals("密保问题答案不正确", ShadowToast.getTextOfLatestToast());
        type(verify, R.id.etAnswer2, "公主岭");
        oneSecondLater();
        verify.findViewById(R.id.btNextStep).performClick();

        ModifyQuestionActivity modify = follow(ModifyQuestionActivity.class);
        // The picker lists the shared background question list, so the picks must wait until it
        // has loaded.
        TestSupport.waitFor("the questions", () -> !SecurityQuestionBaseActivity.Companion.getBackgroundQuestionList().isEmpty());
        // Catalogue positions 3 and 4 come back from the backend as question ids 4 and 5, as the
        // final map shows.
        pick(modify, R.id.tvQuestion1, 3);
        pick(modify, R.id.tvQuestion2, 4);
        assertEquals("您配偶的生日是？", text(modify, R.id.tvQuestion1));
        type(modify, R.id.etAnswer1, "0512");
        type(modify, R.id.etAnswer2, "绿色");
        modify.findViewById(R.id.btModifyQuestion).performClick();
        TestSupport.waitFor("the new questions", () -> Backend.person(Backend.state(), ZHANG_WEI).getAsJsonArray("questions").size() == 2);
        // A TreeMap orders the answers by question id, so the string comparison does not depend on
        // the array's order.
        Map<Integer, String> answers = new TreeMap<>();
        for (JsonElement q : Backend.person(Backend.state(), ZHANG_WEI).getAsJsonArray("questions")) {
            answers.put(q.getAsJsonObject().get("secretQuestionId").getAsInt(), q.getAsJsonObject().get("secretAnswer").getAsString());
        }
        assertEquals("{4=0512, 5=绿色}", answers.toString());
    }

    /** Taps the question and picks the catalogue's question at this position. */
    private static void pick(ModifyQuestionActivity modify, int question, int position) {
        // Captures the picker's launch intent through Mine.started and returns the tapped question
        // to the modify screen with Mine.result.
        modify.findViewById(question).performClick();
        QuestionFilterItemActivity picker = follow(QuestionFilterItemActivity.class);
        Intent request = Mine.started;
        RecyclerView list = picker.findViewById(R.id.rv_filter_list_view);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Mine.result(modify, request, picker);
    }

    @Test
    public void withoutQuestionsTheLoginPasswordIsChecked() {
        Mine.logIn(LI_NA, "Qwe67890");
        Mine.open(R.id.tv_mine_security_question, FirstStepLoadingActivity.class);
        VerifyActivity verify = follow(VerifyActivity.class);
        // An empty password is refused with a toast straight after the tap.
        verify.findViewById(R.id.btNext).performClick();
        assertEquals("请输入登录密码", ShadowToast.getTextOfLatestToast());
        type(verify, R.id.etInput, "Qwe12345");
        verify.findViewById(R.id.btNext).performClick();
        // The wrong password is turned down only after a reply, hence the wait.
        waitForToast("登录密码错误");
        type(verify, R.id.etInput, "Qwe67890");
        verify.findViewById(R.id.btNext).performClick();
        follow(ModifyQuestionActivity.class);
    }

    @Test
    public void thePasswordChangesAfterTheOldOneAndTheRulesThenTheNewOneLogsIn() {
        Mine.logIn(ZHANG_WEI, "Abc12345");
        ChangePwdActivity pwd = Mine.open(R.id.tv_mine_change_pwd, ChangePwdActivity.class);
        // The form checks in a fixed order: old password present, new password present, the new
        // password's rule, and the confirmation match.
        press(pwd, "确定");
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        type(pwd, R.id.et_change_old_pwd, "Abc12399");
        press(pwd, "确定");
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        type(pwd, R.id.et_change_new_pwd, "abcdef");
        press(pwd, "确定");
        // A new password of letters only breaks the rule, and the field is cleared.
        assertEquals("密码须为6-16位，包含字母和数字", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(pwd, R.id.et_change_new_pwd));
        type(pwd, R.id.et_change_new_pwd, "New12345");
        type(pwd, R.id.et_change_confirm_pwd, "New12346");
        press(pwd, "确定");
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
        type(pwd, R.id.et_change_confirm_pwd, "New12345");
        press(pwd, "确定");
        // All the form's own checks pass here, so the wrong old password is caught only by the
        // reply to the request.
        waitForToast("原密码错误");

        type(pwd, R.id.et_change_old_pwd, "Abc12345");
        press(pwd, "确定");
        // A successful change logs the user out and opens the login screen.
        UserLoginActivity login = follow(UserLoginActivity.class);
        assertFalse(LoginStatusManager.Companion.getInstance().isLogin());
        type(login, R.id.et_login_pwd, "Abc12345");
        login.findViewById(R.id.btLogin).performClick();
        waitForToast("账号或密码错误");
        type(login, R.id.et_login_pwd, "New12345");
        // The clock advance lets the login button accept a second tap.
        oneSecondLater();
        login.findViewById(R.id.btLogin).performClick();
        TestSupport.waitFor("the login with the new password", login::isFinishing);
    }
}
