/*
 * Runs the report-loss and release-loss forms end to end. submit builds a form, optionally types
 * name and ID, taps its button, checks which result screen is started and builds that screen from
 * the intent. The card JSON returned by the login is the object the backend updates, so status
 * changes are read straight from it. The second test covers refusals: a repeat report for a lost
 * card, a release of a card that is not lost, and a report made with another person's details.
 */
package com.pritator.gzl.card.ui;

import static com.pritator.gzl.card.CardLogin.nextStarted;
import static com.pritator.gzl.card.CardLogin.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.pritator.gzl.card.CardLogin;
import com.pritator.gzl.card.R;
import com.pritator.gzl.people.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Report loss and release (the floor's positions 2 and 3): the stand-in keeps the card's state. */
@RunWith(RobolectricTestRunner.class)
public class CardLossTest {

    /** Submits the form (its fields as prefilled, or typed) and opens the result screen it starts. */
    private static <T extends Activity> T submit(Class<? extends Activity> form, String button, Class<T> result, String... typed) {
        Activity a = Robolectric.buildActivity(form).setup().get();
        // With nothing typed, the prefilled masked fields are submitted as shown; when typing,
        // both name and number must be given, because typed[1] is read unguarded.
        if (typed.length > 0) {
            CardLogin.type(a, R.id.tv_report_loss_name, typed[0]);
            CardLogin.type(a, R.id.tv_report_loss_id_num, typed[1]);
        }
        CardLogin.click(a, button);
        Intent next = nextStarted();
        // The started intent must name the expected result class before the result screen is built
        // from it.
        assertEquals(result.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(result, next).setup().get();
    }

    private static void home(Activity result) {
        CardLogin.click(result, "返回首页");
        // Returning home starts the people module's MainActivity.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void reportLossThenReleaseChangeTheCardAndGoHome() {
        // Holding this JsonObject lets later asserts see the status the backend writes without
        // querying again.
        JsonObject card = CardLogin.loginAs(CardLogin.ZHANG).getAsJsonObject("card");
        ReportLossActivity form = Robolectric.buildActivity(ReportLossActivity.class).setup().get();
        assertEquals("张*", text(form, R.id.tv_report_loss_name));
        // The ID is masked as the first four and last four digits with ten asterisks between, 4 +
        // 10 + 4 = 18 characters.
        assertEquals("2203**********1237", text(form, R.id.tv_report_loss_id_num));
        // the name typed out, the number left masked
        ReportLossResultActivity lost = submit(ReportLossActivity.class, "确认挂失", ReportLossResultActivity.class, "张伟", "2203**********1237");
        assertEquals("社保卡挂失成功", text(lost, R.id.tv_report_loss_status));
        // Success shows a non-empty time; the failure case hides that row instead.
        assertFalse(text(lost, R.id.tv_report_loss_result_time).isEmpty());
        assertEquals("2203**********1237", text(lost, R.id.tv_report_loss_result_id_num));
        assertEquals("挂失", card.get("status").getAsString());
        home(lost);

        ReleaseLossResultActivity released = submit(ReleaseLossActivity.class, "确认解挂", ReleaseLossResultActivity.class);
        assertEquals("社保卡解挂成功", text(released, R.id.tv_release_loss_status));
        assertEquals("正常", card.get("status").getAsString());
        home(released);
    }

    @Test
    public void aSecondReportAReleaseOfACardNotLostAndAnotherPersonsCardAreRefused() {
        CardLogin.loginAs(CardLogin.WANG);
        // The WANG card starts out lost, so the report is refused.
        ReportLossResultActivity lost = submit(ReportLossActivity.class, "确认挂失", ReportLossResultActivity.class);
        assertEquals("挂失失败", text(lost, R.id.tv_report_loss_status));
        assertEquals("失败原因：", text(lost, R.id.tv_lbl_report_loss_result_card_status));
        assertEquals("社保卡已挂失，请勿重复挂失", text(lost, R.id.tv_report_loss_result_card_status));
        // On failure the time row is gone and the status label reads as the cause of failure.
        assertEquals(View.GONE, lost.findViewById(R.id.tv_report_loss_result_time).getVisibility());

        CardLogin.loginAs(CardLogin.ZHANG);
        // The ZHANG card is not lost at this point, so the release is refused.
        ReleaseLossResultActivity released = submit(ReleaseLossActivity.class, "确认解挂", ReleaseLossResultActivity.class);
        assertEquals("解挂失败", text(released, R.id.tv_release_loss_status));
        assertEquals("社保卡未挂失，无需解挂", text(released, R.id.tv_release_loss_result_card_status));
        // typed (not masked) details are sent as typed: 王建国's card with 张伟's user id
        lost = submit(ReportLossActivity.class, "确认挂失", ReportLossResultActivity.class, "王建国", CardLogin.WANG);
        assertEquals("只能办理本人的社保卡业务", text(lost, R.id.tv_report_loss_result_card_status));
        // The result screen shows the typed three-character name with its middle character masked.
        assertEquals("王*国", text(lost, R.id.tv_report_loss_result_name));
    }
}
