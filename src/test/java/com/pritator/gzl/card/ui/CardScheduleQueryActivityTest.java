/*
 * Checks the progress query. query builds the query screen, types name and ID and taps query;
 * detail builds the detail screen from the intent that was started; steps reads the timeline
 * entries from that screen's adapter. The first test goes through a name mismatch, an unknown ID
 * and a successful query for the LI login. The second test edits the backend's progress record
 * first so that the bank-account step fails.
 */
package com.pritator.gzl.card.ui;

import static com.pritator.gzl.card.CardLogin.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pritator.gzl.card.CardLogin;
import com.pritator.gzl.card.R;
import com.pritator.gzl.card.adapter.CardProgressAdapter;
import com.pritator.gzl.card.bean.CardProgressEntity;
import com.pritator.gzl.host.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Application progress (/card/CardScheduleQueryActivity): name and number, then the step timeline. */
@RunWith(RobolectricTestRunner.class)
public class CardScheduleQueryActivityTest {

    private static void query(String name, String sfzh) {
        CardScheduleQueryActivity a = Robolectric.buildActivity(CardScheduleQueryActivity.class).setup().get();
        CardLogin.type(a, R.id.et_name, name);
        CardLogin.type(a, R.id.et_identity_card, sfzh);
        CardLogin.click(a, "查询");
    }

    private static CardProgressDetailActivity detail() {
        return Robolectric.buildActivity(CardProgressDetailActivity.class, CardLogin.nextStarted()).setup().get();
    }

    private static List<CardProgressEntity> steps(CardProgressDetailActivity d) {
        return ((CardProgressAdapter) ((RecyclerView) d.findViewById(R.id.rv_bank_list)).getAdapter()).getData();
    }

    @Test
    public void showsTheStepsOfACardWaitingAtTheOutletAfterRefusingAWrongNameOrNumber() {
        CardLogin.loginAs(CardLogin.LI);
        query("李丽", CardLogin.LI);
        // A wrong name with the right ID gives a mismatch toast.
        CardLogin.toast("姓名与身份证号不匹配");
        query("李娜", "220381199001010000");
        CardLogin.toast("未查询到您的制卡信息");
        // Neither refusal starts a screen, so the next started activity is null.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        query("李娜", CardLogin.LI);
        CardProgressDetailActivity d = detail();
        assertEquals("李*", text(d, R.id.tv_name));
        assertEquals("中国农业银行", text(d, R.id.tv_card_affiliated_bank));
        assertEquals(View.VISIBLE, d.findViewById(R.id.lin_message).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.rel_failure_cause).getVisibility());
        List<CardProgressEntity> steps = steps(d);
        // Eight steps are listed even before they are all done; a step not yet reached has an
        // empty time.
        assertEquals(8, steps.size());
        assertEquals("公主岭市社保卡申领受理", steps.get(0).getProgressname());
        // Each time carries a level suffix in parentheses, here the city level.
        assertEquals("2024-04-22 10:05:00 (市级)", steps.get(0).getTime());
        // Step 6 puts the outlet and the box location on a second line of the step name.
        assertEquals("公主岭市社保卡已到达网点：农业银行公主岭分行营业部\n装箱位置：B11箱-0042", steps.get(6).getProgressname());
        assertEquals("领卡启用", steps.get(7).getProgressname()); // not picked up yet
        assertEquals("", steps.get(7).getTime());
    }

    @Test
    public void aFailedBankAccountShowsTheCauseAndTheLaterStepsStayEmpty() {
        CardLogin.loginAs(CardLogin.LI);
        JsonObject p = Backend.state().getAsJsonObject("cardProgress").getAsJsonObject(CardLogin.LI);
        // With a leading minus, this time is shown at step 2 as a failed bank account, with the
        // minus dropped from the displayed time.
        p.addProperty("BANKFINISHTIME0", "-2024-04-24 16:45:00");
        p.addProperty("REMARKS", "预留手机号与银行记录不一致");
        // Blanking the later steps leaves the record stopped at the failure.
        for (String later : new String[]{"INSURETIME", "INSUREFINISHTIME", "PROVINCETIME", "CITYTIME"}) p.addProperty(later, "");
        query("李娜", CardLogin.LI);
        CardProgressDetailActivity d = detail();
        assertEquals(View.VISIBLE, d.findViewById(R.id.rel_failure_cause).getVisibility());
        assertEquals("预留手机号与银行记录不一致", text(d, R.id.tv_card_collar_card_failure_cause));
        // With a failure, the cause panel shows and the message panel hides, the reverse of the
        // first test.
        assertEquals(View.GONE, d.findViewById(R.id.lin_message).getVisibility());
        List<CardProgressEntity> steps = steps(d);
        assertEquals("银行开户失败", steps.get(2).getProgressname());
        assertEquals("2024-04-24 16:45:00 (省级)", steps.get(2).getTime());
        assertEquals("", steps.get(3).getTime());
    }
}
