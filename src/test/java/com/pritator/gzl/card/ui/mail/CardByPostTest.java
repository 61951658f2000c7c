/*
 * Walks the card-by-post flow. On open, the status screen either moves on to the notice, shows an
 * alert, or refuses and closes. On the notice, the agreement box must be checked before the form
 * opens. The form checks the phone format and that the name matches the login, then confirms in a
 * dialog and shows a success alert. It also stores the application in backend state, after which
 * the status screen reports the pending mailing.
 */
package com.pritator.gzl.card.ui.mail;

import static com.pritator.gzl.card.CardLogin.alertAfter;
import static com.pritator.gzl.card.CardLogin.message;
import static com.pritator.gzl.card.CardLogin.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import com.pritator.gzl.TestSupport;
import com.pritator.gzl.base.JinLinApp;
import com.pritator.gzl.card.CardLogin;
import com.pritator.gzl.card.R;
import com.pritator.gzl.host.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Card by post (/card/FirstShowGetStatusInfoActivity, the floor's position 7): status, notice, form. */
@RunWith(RobolectricTestRunner.class)
public class CardByPostTest {

    private static void status() {
        // Only builds the status screen; callers wrap it in alertAfter to read the alert it
        // raises.
        Robolectric.buildActivity(FirstShowGetStatusInfoActivity.class).setup();
    }

    private static void fill(LongDistanceMailingActivity f, String name, String mobile) {
        CardLogin.type(f, R.id.etName, name);
        // The ID field always gets the LI number; only the name and mobile vary between tries.
        CardLogin.type(f, R.id.etNumber, CardLogin.LI);
        CardLogin.type(f, R.id.etMobile, mobile);
    }

    @Test
    public void aCardWaitingAtTheOutletIsMailedAfterTheNoticeAndTheForm() {
        CardLogin.loginAs(CardLogin.LI);
        FirstShowGetStatusInfoActivity first = Robolectric.buildActivity(FirstShowGetStatusInfoActivity.class).setup().get();
        Intent notice = nextStarted();
        assertEquals(MailNoticeAgreementActivity.class.getName(), notice.getComponent().getClassName());
        // With a card waiting at the outlet, the status screen forwards to the notice and finishes
        // itself.
        assertTrue(first.isFinishing());
        MailNoticeAgreementActivity n = Robolectric.buildActivity(MailNoticeAgreementActivity.class, notice).setup().get();
        // The notice page is a WebView added as the first child of the content frame.
        WebView web = (WebView) ((ViewGroup) n.findViewById(R.id.flContent)).getChildAt(0);
        assertEquals(JinLinApp.getServerUrl() + "/sisp/mailnote/mailnote.html", shadowOf(web).getLastLoadedUrl());
        n.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse("a volume key leaves the notice open", n.isFinishing());
        n.findViewById(R.id.btnNextStep).performClick();
        CardLogin.toast("请先阅读并同意邮寄须知");
        // Idling the main looper for two seconds runs any delayed posts queued by the refused tap
        // before the box is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((CheckBox) n.findViewById(R.id.cbDeal)).setChecked(true);
        n.findViewById(R.id.btnNextStep).performClick();
        LongDistanceMailingActivity f = Robolectric.buildActivity(LongDistanceMailingActivity.class, nextStarted()).setup().get();

        // A ten-digit mobile fails the format check.
        fill(f, "李娜", "1390442000");
        f.findViewById(R.id.btnComplete).performClick();
        CardLogin.toast("请输入正确的手机号");
        // A name that differs from the login's fails even with a valid number.
        fill(f, "李丽", "13904420002");
        f.findViewById(R.id.btnComplete).performClick();
        CardLogin.toast("输入的姓名与登录用户不一致");
        fill(f, "李娜", "13904420002");
        AlertDialog confirm = alertAfter(() -> f.findViewById(R.id.btnComplete).performClick());
        assertTrue(message(confirm).contains("手机号：13904420002"));
        // OK on the confirmation submits the application and raises the success alert.
        assertEquals("邮寄申请已提交，社保卡将寄往您的通讯地址", message(alertAfter(() -> CardLogin.ok(confirm))));
        assertEquals("13904420002", Backend.state().getAsJsonObject("mailApplies")
                .getAsJsonObject(CardLogin.LI).get("phone").getAsString());
        // A fresh status screen now reports the stored application as awaiting mailing.
        assertEquals("您已申请邮寄到家，当前状态：待邮寄", message(alertAfter(CardByPostTest::status)));
    }

    @Test
    public void aCollectedCardGetsTheMessageAndACardNotArrivedClosesTheScreen() {
        CardLogin.loginAs(CardLogin.ZHANG);
        // The ZHANG card is already collected, so the status screen only alerts.
        assertEquals("您的社保卡已领取，无需邮寄", message(alertAfter(CardByPostTest::status)));

        CardLogin.loginAs(CardLogin.LI);
        // Blanking CITYTIME makes the card not yet arrived at the outlet, so the status screen
        // refuses with a toast and closes without starting anything.
        Backend.state().getAsJsonObject("cardProgress").getAsJsonObject(CardLogin.LI).addProperty("CITYTIME", "");
        FirstShowGetStatusInfoActivity notYet = Robolectric.buildActivity(FirstShowGetStatusInfoActivity.class).setup().get();
        // The refusal comes after a load, so the test waits for the screen to finish.
        TestSupport.waitFor("the refusal", notYet::isFinishing);
        CardLogin.toast("您的社保卡尚未到达领卡网点，暂不能办理邮寄");
        assertNull(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
