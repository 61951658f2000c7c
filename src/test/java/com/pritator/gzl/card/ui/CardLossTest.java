package com.pritator.gzl.card.ui;

import static com.pritator.gzl.card.CardLogin.nextStarted;
import static com.pritator.gzl.card.CardLogin.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.pritator.gzl.card.CardLogin;
import com.pritator.gzl.card.R;
import com.pritator.gzl.people.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Reporting the card lost and releasing it (the floor's positions 2 and 3): the stand-in keeps the
 * card's state, the result screens show the answer and go home.
 */
@RunWith(RobolectricTestRunner.class)
public class CardLossTest {

    /** Submits the screen and returns the result screen it opens. */
    private static <R extends Activity> R submit(Class<? extends Activity> form, String button, Class<R> result) {
        Activity a = Robolectric.buildActivity(form).setup().get();
        CardLogin.click(a, button);
        Intent next = nextStarted();
        assertEquals(result.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(result, next).setup().get();
    }

    private static String status(JsonObject person) {
        return person.getAsJsonObject("card").get("status").getAsString();
    }

    @Test
    public void reportLossThenReleaseChangeTheCardAndGoHome() {
        JsonObject zhang = CardLogin.loginAs(CardLogin.ZHANG);
        ReportLossActivity form = Robolectric.buildActivity(ReportLossActivity.class).setup().get();
        assertEquals("张*", text(form, R.id.tv_report_loss_name));
        assertEquals("2203**********1237", text(form, R.id.tv_report_loss_id_num));

        ReportLossResultActivity lost = submit(ReportLossActivity.class, "确认挂失", ReportLossResultActivity.class);
        assertEquals("社保卡挂失成功", text(lost, R.id.tv_report_loss_status));
        assertFalse(text(lost, R.id.tv_report_loss_result_time).isEmpty());
        assertEquals("张*", text(lost, R.id.tv_report_loss_result_name));
        assertEquals("2203**********1237", text(lost, R.id.tv_report_loss_result_id_num));
        assertEquals("挂失", status(zhang));
        CardLogin.click(lost, "返回首页");
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        ReleaseLossResultActivity released = submit(ReleaseLossActivity.class, "确认解挂", ReleaseLossResultActivity.class);
        assertEquals("社保卡解挂成功", text(released, R.id.tv_release_loss_status));
        assertEquals("正常", status(zhang));
        CardLogin.click(released, "返回首页");
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aSecondReportAndAReleaseOfACardNotLostShowTheFailure() {
        CardLogin.loginAs(CardLogin.WANG);
        ReportLossResultActivity lost = submit(ReportLossActivity.class, "确认挂失", ReportLossResultActivity.class);
        assertEquals("挂失失败", text(lost, R.id.tv_report_loss_status));
        assertEquals("失败原因：", text(lost, R.id.tv_lbl_report_loss_result_card_status));
        assertEquals("社保卡已挂失，请勿重复挂失", text(lost, R.id.tv_report_loss_result_card_status));
        assertEquals(View.GONE, lost.findViewById(R.id.tv_report_loss_result_time).getVisibility());

        CardLogin.loginAs(CardLogin.ZHANG);
        ReleaseLossResultActivity released = submit(ReleaseLossActivity.class, "确认解挂", ReleaseLossResultActivity.class);
        assertEquals("解挂失败", text(released, R.id.tv_release_loss_status));
        assertEquals("社保卡未挂失，无需解挂", text(released, R.id.tv_release_loss_result_card_status));
    }

    @Test
    public void typedDetailsOfAnotherPersonAreSentAndRefused() {
        CardLogin.loginAs(CardLogin.ZHANG);
        ReportLossActivity form = Robolectric.buildActivity(ReportLossActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.tv_report_loss_name)).setText("王建国");
        ((EditText) form.findViewById(R.id.tv_report_loss_id_num)).setText(CardLogin.WANG);
        CardLogin.click(form, "确认挂失");
        Intent next = nextStarted();
        assertFalse(next.getBooleanExtra("loss_process_status", true));
        assertEquals("只能办理本人的社保卡业务", next.getStringExtra("loss_process_message"));
        assertEquals("王建国", next.getStringExtra("loss_process_name"));
        assertTrue(next.getStringExtra("loss_process_idcardno").endsWith("3514"));
    }
}
