/*
 * Robolectric tests that drive the social security card application screen by screen and then
 * check what the backend recorded. Each step uses ApplySteps. open takes the intent the previous
 * action started, checks its class and sets the screen up. camera answers a capture with a
 * solid-colour PNG. pick taps a row in the dictionary picker and hands the result back. The tests
 * share the backend's state, read through applications(), the login that loginAs writes into
 * JinLinApp and the saved user info, and the fields of Const.INSTANCE. The order of steps matters,
 * because every open consumes the next started intent.
 */
package com.pritator.gzl.register.ui.apply;

import static com.pritator.gzl.register.ui.apply.ApplySteps.CHILD;
import static com.pritator.gzl.register.ui.apply.ApplySteps.LI;
import static com.pritator.gzl.register.ui.apply.ApplySteps.ZHANG;
import static com.pritator.gzl.register.ui.apply.ApplySteps.awaitDialog;
import static com.pritator.gzl.register.ui.apply.ApplySteps.camera;
import static com.pritator.gzl.register.ui.apply.ApplySteps.click;
import static com.pritator.gzl.register.ui.apply.ApplySteps.date;
import static com.pritator.gzl.register.ui.apply.ApplySteps.open;
import static com.pritator.gzl.register.ui.apply.ApplySteps.pick;
import static com.pritator.gzl.register.ui.apply.ApplySteps.picture;
import static com.pritator.gzl.register.ui.apply.ApplySteps.text;
import static com.pritator.gzl.register.ui.apply.ApplySteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.NumberPicker;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pritator.gzl.TestSupport;
import com.pritator.gzl.base.bean.param.register.ApplyCardParam;
import com.pritator.gzl.card.ui.CardApplyActivity;
import com.pritator.gzl.card.ui.PhotoSelectionActivity;
import com.pritator.gzl.card.ui.TransparentActivity;
import com.pritator.gzl.host.Backend;
import com.pritator.gzl.insurance.InsuranceTestSupport;
import com.pritator.gzl.people.MainActivity;
import com.pritator.gzl.register.R;
import com.pritator.gzl.register.ui.apply_card.ApplyCardInfoMationActivityNext;
import com.pritator.gzl.register.ui.apply_card.ApplyCardInfomaionActivity;
import com.pritator.gzl.register.ui.apply_card.ApplyShowActivity;
import com.pritator.gzl.register.ui.apply_card.ApplyShowImageActivity;
import com.pritator.gzl.register.ui.ceritification.TakePhotoActivity;
import com.pritator.gzl.register.ui.id_card.TakeBookletActivity;
import com.pritator.gzl.register.ui.id_card.TakeIdCardActivity;
import com.pritator.gzl.register.ui.id_card.TakeIdCardPicActivity;
import com.pritator.gzl.register.ui.id_card.TakeResidenceBookletPicActivity;
import com.pritator.gzl.register.util.constant.Const;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The card application, from the services tab, with the ID card or the residence booklet. */
@RunWith(RobolectricTestRunner.class)
public class CardApplicationTest {

    @Test
    public void anAdultAppliesWithTheIdCardFromTheServicesTab() throws InterruptedException {
        // MainActivity is set up before loginAs writes the session and the saved user info, so the
        // app first runs without a login.
        TestSupport.startBackend();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get(); // the app starts logged out
        ApplySteps.loginAs(LI);
        // The services tab is a radio button, and tapItem then finds the service by its label.
        main.findViewById(com.pritator.gzl.people.R.id.rb_service).performClick();
        TestSupport.tapItem(main, "社保卡申领");
        // open consumes this intent, so the next open sees the screen started after it.
        open(TransparentActivity.class); // the account check
        PhotoSelectionActivity choice = agreeToTheNotice(open(CardApplyActivity.class));
        choice.findViewById(R.id.lin_card_id).performClick();

        // The wrong-side test shows that both sides in the emblem colour are not recognised, so
        // the portrait must keep its own colour.
        TakeIdCardPicActivity sides = photographIdCard("#2A9D8F", "#E9C46A");
        click(sides, "下一步"); // upload both sides, recognise them
        ApplyOneActivity2 form = open(ApplyOneActivity2.class);
        assertEquals("李娜", text(form, R.id.tv_apply_name));
        assertEquals(LI, text(form, R.id.tv_apply_idcardno));
        assertEquals("汉族", text(form, R.id.tv_apply_nation));
        // The validity date comes from the backend's record for the person.
        assertEquals("2038-07-18", text(form, R.id.tv_apply_validthru));
        form.findViewById(R.id.tv_apply_birth).performClick(); // a picker of dates up to today
        List<NumberPicker> wheels = new ArrayList<>();
        InsuranceTestSupport.collect(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), wheels);
        // The first wheel of the dialog is the year, so its maximum pins the range to the current
        // year.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), wheels.get(0).getMaxValue());
        // The dialog is closed without 确定, so this checks only the range.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        // pick taps the field again every 300 ms until the picker starts. Row 1 of the list is
        // 非农业户口.
        pick(form, R.id.tv_apply_account_character, 1);
        assertEquals("非农业户口", text(form, R.id.tv_apply_account_character));
        type(form, R.id.tv_apply_phone, "13904420002");
        type(form, R.id.tv_apply_postal, "吉林省公主岭市河南街道建设街56号");
        click(form, "下一步"); // canApply, the ID card's validity

        // In photoAndCardDetails, area row 0 shows 河南街道 and is stored as county 220381001. Bank
        // row 1 shows 中国农业银行 and is stored as serviceBank 103.
        ApplyShowActivity preview = photoAndCardDetails();
        assertEquals("李娜", text(preview, R.id.tv_show_name));
        assertEquals("河南街道", text(preview, R.id.tv_show_distinctCode));
        assertEquals("中国农业银行", text(preview, R.id.tv_show_service_bank));
        // Tapping the thumbnail starts ApplyShowImageActivity, and the test checks that its image
        // view got a picture.
        preview.findViewById(R.id.img_show_card_selfie_bitmap).performClick();
        assertNotNull("the card photo, larger", ((ImageView) open(ApplyShowImageActivity.class).findViewById(R.id.imgview)).getDrawable());
        click(preview, "提交申请");

        assertEquals("申领信息提交成功，请留意制卡进度", text(open(ApplySuccessActivity.class), R.id.msg));
        // A freshly started backend holds no applications, so index 0 is the one just sent, as the
        // refusal test's size of 0 confirms.
        JsonObject application = applications().get(0).getAsJsonObject();
        assertEquals(LI, application.get("sfzh").getAsString());
        assertEquals("220381001", application.get("county").getAsString());
        assertEquals("103", application.get("serviceBank").getAsString());
        assertEquals("13904420002", application.get("mobile").getAsString());
    }

    @Test
    public void aGuardianAppliesForAMinorWithTheResidenceBooklet() {
        // This test starts at the notice itself and does not go through MainActivity and the
        // account check.
        ApplySteps.loginAs(LI);
        PhotoSelectionActivity choice = agreeToTheNotice(Robolectric.buildActivity(CardApplyActivity.class).setup().get());
        choice.findViewById(R.id.lin_residence_booklet).performClick();
        TakeResidenceBookletPicActivity booklet = open(TakeResidenceBookletPicActivity.class);
        click(booklet, "下一步"); // before the photos: refused, until both are taken
        booklet.findViewById(R.id.mIvIdNegative).performClick(); // the household's page first
        // The booklet screen is the caller, so TakeBookletActivity's result goes back to it, just
        // as a real return would.
        camera(booklet, TakeBookletActivity.class, picture("#8D99AE"));
        booklet.findViewById(R.id.mIvIdPositive).performClick();
        camera(booklet, TakeBookletActivity.class, picture("#EDF2F4"));
        // Once both results are in, the next button becomes clickable.
        assertTrue(booklet.findViewById(R.id.btn_next_step).isClickable());
        click(booklet, "下一步");

        BookletApplyOneActivity form = open(BookletApplyOneActivity.class);
        // The card number starts out as the logged-in guardian's own number and is replaced with
        // the child's.
        assertEquals("filled in from the guardian's account", LI, text(form, R.id.tv_apply_idcardno));
        type(form, R.id.tv_apply_idcardno, CHILD);
        type(form, R.id.tv_apply_name, "赵雨桐");
        // date sets the wheels in order and calls each wheel's change listener itself, because
        // setValue alone does not notify it.
        date(form, R.id.tv_apply_birth, 2016, 5, 20);
        pick(form, R.id.tv_apply_nation, 0);
        type(form, R.id.tv_apply_address, "吉林省公主岭市河南街道建设街56号");
        type(form, R.id.tv_apply_postal, "吉林省公主岭市河南街道建设街56号");
        type(form, R.id.tv_apply_phone, "13904420002");
        type(form, R.id.tv_apply_guardianname, "李娜");
        type(form, R.id.tv_apply_guardiansfzh, LI);
        click(form, "下一步");

        ApplyShowActivity preview = photoAndCardDetails();
        assertEquals("李娜", text(preview, R.id.tv_show_guardian_name));
        // The guardian block is shown only for this application, and it carries the name typed on
        // the form.
        assertEquals(View.VISIBLE, preview.findViewById(R.id.layout_guardian).getVisibility());
        click(preview, "提交申请");
        assertEquals("申领信息提交成功，请留意制卡进度", text(open(ApplySuccessActivity.class), R.id.msg));
        JsonObject application = applications().get(0).getAsJsonObject();
        assertEquals(CHILD, application.get("sfzh").getAsString());
        // The booklet path records certType C, and the guardian's number is stored beside the
        // child's.
        assertEquals("C", application.get("certType").getAsString());
        assertEquals(LI, application.get("guardianSfzh").getAsString());
    }

    @Test
    public void anIdWithACardInUseIsRefusedByTheCheckAndAtTheSending() {
        // This test skips the photographs and sets Const.INSTANCE as recognition would, so
        // ApplyOneActivity2 starts with a recognised card.
        ApplySteps.loginAs(ZHANG);
        ApplyCardParam param = new ApplyCardParam(); // as the recognised ID card leaves it
        param.setXm("张伟");
        param.setSfzh(ZHANG);
        param.setBirthday("1985-03-12");
        param.setSex("男");
        param.setNation("汉");
        param.setCertValidity("20150312-20350312");
        param.setDomicile("吉林省公主岭市岭东街道和平路18号");
        param.setGuoji("中华人民共和国");
        Const.INSTANCE.setMApplyCardParam(param);
        Const.INSTANCE.setIS_ADULT(true);
        ApplyOneActivity2 form = Robolectric.buildActivity(ApplyOneActivity2.class).setup().get();
        type(form, R.id.tv_apply_phone, "13804410001");
        type(form, R.id.tv_apply_postal, "吉林省公主岭市岭东街道和平路18号");
        // Pressing next runs the check, and its refusal arrives as a dialog, so awaitDialog polls
        // for it.
        click(form, "下一步");
        awaitDialog("您已持有社保卡，不能重复申领");

        // The backend checks it again when the application is sent
        ApplyShowActivity preview = Robolectric.buildActivity(ApplyShowActivity.class).setup().get();
        // The preview reads the same Const.INSTANCE state, so the backend gets the same person
        // even though the form refused them.
        click(preview, "提交申请");
        // The backend's refusal is shown on the result screen's message, and no application is
        // stored.
        ApplySuccessActivity result = open(ApplySuccessActivity.class);
        assertEquals("您已持有社保卡，不能重复申领", text(result, R.id.msg));
        assertEquals(0, applications().size());
    }

    @Test
    public void aPictureOfTheWrongSideIsNotRecognised() {
        ApplySteps.loginAs(LI);
        // The sides screen is built directly, without a caller.
        TakeIdCardPicActivity sides = Robolectric.buildActivity(TakeIdCardPicActivity.class).setup().get();
        click(sides, "下一步");
        // Pressing next before any photograph only shows this toast.
        assertEquals("请先拍摄身份证头像面", ShadowToast.getTextOfLatestToast());
        photograph(sides, "点击拍摄身份证人像面", "#E9C46A"); // the emblem side again
        photograph(sides, "点击拍摄身份证国徽面", "#E9C46A");
        click(sides, "下一步");
        // Recognition happens after the upload, so the test waits for the toast instead of reading
        // it right away.
        TestSupport.waitFor("the recognition", () -> "未能识别身份证人像面，请重新拍摄".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The notice ticked as read, next: the choice of ID card or residence booklet. */
    private static PhotoSelectionActivity agreeToTheNotice(CardApplyActivity notice) {
        ((CheckBox) notice.findViewById(R.id.cb_read)).setChecked(true);
        // click climbs from the text to the nearest parent with a listener, since these layouts
        // wire onClick on containers.
        click(notice, "下一步");
        return open(PhotoSelectionActivity.class);
    }

    /**
     * The portrait is photographed before the emblem, each through its own labelled slot.
     */
    private static TakeIdCardPicActivity photographIdCard(String portrait, String emblem) {
        TakeIdCardPicActivity sides = open(TakeIdCardPicActivity.class);
        photograph(sides, "点击拍摄身份证人像面", portrait);
        photograph(sides, "点击拍摄身份证国徽面", emblem);
        return sides;
    }

    /**
     * sides is the caller, so TakeIdCardActivity's result goes back to the sides screen.
     */
    private static void photograph(TakeIdCardPicActivity sides, String side, String colour) {
        click(sides, side);
        camera(sides, TakeIdCardActivity.class, picture(colour));
    }

    /** After the applicant's data: the photo, the card's district, type and bank, the person's details. */
    private static ApplyShowActivity photoAndCardDetails() {
        // camera gets no caller here, so TakePhotoActivity's result is not handed back, and the
        // flow continues with PhotoConfirmActivity.
        click(open(PhotoStandardActivity.class), "拍照");
        camera(null, TakePhotoActivity.class, picture("#F4A261"));
        click(open(PhotoConfirmActivity.class), "确定"); // upload, the card photo made of it
        ApplyCardInfomaionActivity info = open(ApplyCardInfomaionActivity.class);
        // These row positions set the values the tests check: area 0, category 0 and bank 1.
        pick(info, R.id.rel_area, 0);
        pick(info, R.id.rel_category, 0);
        pick(info, R.id.rel_bank, 1);
        click(info, "下一步");
        ApplyCardInfoMationActivityNext more = open(ApplyCardInfoMationActivityNext.class);
        // The remaining pickers and the landline field must be filled before next leads to the
        // preview.
        pick(more, R.id.rel_personnel_status, 0);
        pick(more, R.id.rel_registered_residence, 1);
        pick(more, R.id.rel_phone_type, 0);
        type(more, R.id.et_apply_phone, "0434-6223456");
        pick(more, R.id.rel_industry, 2);
        pick(more, R.id.rel_Occupation, 2);
        click(more, "下一步");
        return open(ApplyShowActivity.class);
    }

    /**
     * The applications array is the backend's live state, read again on each call.
     */
    private static JsonArray applications() {
        return Backend.state().getAsJsonArray("applications");
    }
}
