/*
 * Covers changing and querying the card record. check types name and ID on a pre-screen, taps
 * query, asserts which screen was started and builds it from that intent. shown waits for the
 * record to load, then checks the fields that both detail screens share, including the photo. The
 * change test picks a household type through a real FilterItemActivity, validates the mobile
 * number, saves, and reads the saved values from backend state. The query test covers masked
 * output, a name mismatch and a login with no card.
 */
package com.pritator.gzl.card.ui;

import static com.pritator.gzl.card.CardLogin.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pritator.gzl.TestSupport;
import com.pritator.gzl.card.CardLogin;
import com.pritator.gzl.card.R;
import com.pritator.gzl.host.Backend;
import com.pritator.gzl.register.ui.apply_card.FilterItemActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Card information: change (the floor's position 4) and query (position 5; CardMessageQueryActivity alike). */
@RunWith(RobolectricTestRunner.class)
public class CardMessageTest {

    /** Types name and number on a check screen and opens the screen it starts with them. */
    private static <A extends Activity> A check(Class<? extends Activity> first, String name, String sfzh, Class<A> next) {
        Activity a = Robolectric.buildActivity(first).setup().get();
        CardLogin.type(a, R.id.et_name, name);
        CardLogin.type(a, R.id.et_identity_card, sfzh);
        CardLogin.click(a, "查询");
        Intent i = CardLogin.nextStarted();
        assertEquals(next.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(next, i).setup().get();
    }

    private static void shown(Activity a) {
        // The record loads asynchronously; a non-empty name field marks its arrival.
        TestSupport.waitFor("the card record", () -> !text(a, R.id.tv_certificate_name).isEmpty());
        assertEquals("2203**********1237", text(a, R.id.tv_certificate_idNumber));
        assertEquals("0434-6221234", text(a, R.id.tv_certificate_tlephone));
        // Once the record is shown, the photo view must hold a BitmapDrawable.
        assertTrue(((ImageView) a.findViewById(R.id.personphoto)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void changesTheRecordWithTheHouseholdTypePickedFromTheDictionary() {
        CardLogin.loginAs(CardLogin.ZHANG);
        CardMessageeChangeActivity a = check(CardMessageChangePreActivity.class, "张伟", CardLogin.ZHANG, CardMessageeChangeActivity.class);
        shown(a);
        assertEquals("13804410001", text(a, R.id.tv_certificate_mobile));
        assertEquals("非农业户口", text(a, R.id.tv_hukouxingzhi));

        // The household row belongs to the register module's layout, hence the register R class.
        View row = a.findViewById(com.pritator.gzl.register.R.id.rel_registered_residence);
        // Draining every recorded start-for-result means the peeks below see only the picker
        // launched by the row tap.
        while (shadowOf(a).getNextStartedActivityForResult() != null) {
            // this screen's own start is recorded there too
        }
        // An early tap may only start loading the household-type list, so the loop taps only while
        // nothing has been started and stops once a start appears.
        TestSupport.waitFor("the household types", () -> {
            if (shadowOf(a).peekNextStartedActivityForResult() == null) row.performClick();
            return shadowOf(a).peekNextStartedActivityForResult() != null;
        });
        IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // filter_select 6 selects the household-type list in the picker.
        assertEquals(6, pick.intent.getIntExtra("filter_select", 0));
        FilterItemActivity picker = Robolectric.buildActivity(FilterItemActivity.class, pick.intent).setup().get();
        RecyclerView rv = picker.findViewById(R.id.rv_filter_list_view);
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 800);
        // Position 2 is the household type the screen then shows; the backend later stores it as
        // "30".
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(a).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("居民户口", text(a, R.id.tv_hukouxingzhi));

        // Ten digits, one short of eleven, so saving is refused with a format toast.
        CardLogin.type(a, R.id.tv_certificate_mobile, "1380441000");
        CardLogin.click(a, "保存修改");
        CardLogin.toast("手机号格式不正确");
        CardLogin.type(a, R.id.tv_certificate_mobile, "13804410009");
        AlertDialog done = CardLogin.alertAfter(() -> CardLogin.click(a, "保存修改"));
        assertEquals("社保卡信息修改成功", CardLogin.message(done));
        CardLogin.ok(done);
        assertTrue(a.isFinishing());
        // The saved record is read from the backend's cardStates keyed by ID number, which
        // confirms that the mobile and the household code were both stored.
        JsonObject desk = Backend.state().getAsJsonObject("cardStates").getAsJsonObject(CardLogin.ZHANG);
        assertEquals("13804410009", desk.get("mobile").getAsString());
        assertEquals("30", desk.get("regNature").getAsString());
    }

    @Test
    public void theQueryShowsTheRecordAndRefusesAWrongNameOrAPersonWithoutACard() {
        CardLogin.loginAs(CardLogin.ZHANG);
        CardMessageeDetailActivity d = check(CardMessageeQueryActivity.class, "张伟", CardLogin.ZHANG, CardMessageeDetailActivity.class);
        shown(d);
        // The detail screen masks the name after its first character; the mobile keeps its first
        // three and last four digits, as in 138****0001.
        assertEquals("张*", text(d, R.id.tv_certificate_name));
        assertEquals("138****0001", text(d, R.id.tv_certificate_mobile));

        // A name that does not match the ID is refused on the query screen itself with a toast.
        Activity wrong = Robolectric.buildActivity(CardMessageeQueryActivity.class).setup().get();
        CardLogin.type(wrong, R.id.et_name, "张三");
        CardLogin.type(wrong, R.id.et_identity_card, CardLogin.ZHANG);
        CardLogin.click(wrong, "查询");
        CardLogin.toast("姓名与身份证号不匹配");

        CardLogin.loginAs(CardLogin.LI);
        // The LI login has no card record, so this detail screen opens, shows a toast and stays
        // empty; it is reached here through CardMessageQueryActivity.
        CardMessageeDetailActivity none = check(CardMessageQueryActivity.class, "李娜", CardLogin.LI, CardMessageeDetailActivity.class);
        CardLogin.toast("未查询到您的社保卡信息");
        assertEquals("", text(none, R.id.tv_certificate_name));
    }
}
