/*
 * Drives real-name certification and face verification through Robolectric and ends both at the
 * dialog the app shows when the face SDK's licence check fails. The first test walks the screens
 * in order: login as ZHANG, name and number entry, both ID card sides, recognition result, photo
 * rules, a card photo taken for comparison, then confirmation. The expired-card test skips those
 * screens by filling the shared Constants and Const.INSTANCE state directly. The last test starts
 * the photo screen on its own. ApplySteps does the typing, clicking, camera feeding and dialog
 * waiting.
 */
package com.pritator.gzl.register.ui.apply;

import static com.pritator.gzl.register.ui.apply.ApplySteps.WANG;
import static com.pritator.gzl.register.ui.apply.ApplySteps.ZHANG;
import static com.pritator.gzl.register.ui.apply.ApplySteps.awaitDialog;
import static com.pritator.gzl.register.ui.apply.ApplySteps.camera;
import static com.pritator.gzl.register.ui.apply.ApplySteps.click;
import static com.pritator.gzl.register.ui.apply.ApplySteps.open;
import static com.pritator.gzl.register.ui.apply.ApplySteps.picture;
import static com.pritator.gzl.register.ui.apply.ApplySteps.text;
import static com.pritator.gzl.register.ui.apply.ApplySteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.widget.ImageView;

import com.pritator.gzl.TestSupport;
import com.pritator.gzl.base.bean.param.register.ApplyCardParam;
import com.pritator.gzl.host.Backend;
import com.pritator.gzl.people.MainActivity;
import com.pritator.gzl.register.R;
import com.pritator.gzl.register.ui.ceritification.PhotoConfirActivity;
import com.pritator.gzl.register.ui.ceritification.TakePhotoActivity;
import com.pritator.gzl.register.ui.id_card.TakeIdCardActivity;
import com.pritator.gzl.register.ui.id_card.TakeIdCardPicActivity;
import com.pritator.gzl.register.ui.register.IdentityRealNameActivity;
import com.pritator.gzl.register.util.constant.Const;
import com.pritator.gzl.register.util.constant.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Real-name certification and face verification: both end at the face SDK's licence check (no
 * licence ships with the app), which the app reports in its own dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest {

    /**
     * Dialog text for the failed licence check, awaited by both tests that reach the face SDK.
     */
    private static final String LICENCE = "授权文件有问题，请联系发行商";

    @Test
    public void realNameCertificationComparesTheFacesThenStopsAtTheLicenceCheck() throws Exception {
        // The backend runs before MainActivity is set up, because the service item is opened from
        // that screen.
        TestSupport.startBackend();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get(); // the app starts logged out
        ApplySteps.loginAs(ZHANG);
        // Opens IdentityRealNameActivity through the main screen's service entry rather than
        // building it directly, so the entry itself is exercised.
        IdentityRealNameActivity start = TestSupport.openServiceItem(main, "实名认证", IdentityRealNameActivity.class).get();
        assertEquals("实名认证", text(start, com.pritator.gzl.base.R.id.tv_title_bar_title));
        type(start, R.id.etRegisterName, "张伟");
        type(start, R.id.etRegisterNumber, ZHANG);
        click(start, "下一步"); // the card at the card desk

        TakeIdCardPicActivity sides = open(TakeIdCardPicActivity.class);
        click(sides, "点击拍摄身份证人像面");
        // Each side gets a picture of a different colour, so the two uploads are distinct images.
        camera(sides, TakeIdCardActivity.class, picture("#D62828"));
        click(sides, "点击拍摄身份证国徽面");
        camera(sides, TakeIdCardActivity.class, picture("#003049"));
        click(sides, "下一步");
        ApplyOneActivity result = open(ApplyOneActivity.class); // 识别结果
        assertEquals("张伟", text(result, R.id.tv_apply_name));
        assertEquals("公主岭市公安局", text(result, R.id.tv_apply_issuedby));
        click(result, "下一步"); // the ID card's validity, the same person as entered

        click(open(PhotoStandardActivity.class), "拍照");
        // cardPhoto builds the face picture from ZHANG's card data, so the comparison has a
        // matching face.
        camera(null, TakePhotoActivity.class, ApplySteps.cardPhoto(ZHANG, "张伟")); // the face on the card
        click(open(PhotoConfirmActivity.class), "确定"); // card photo and this one compared, then liveness
        awaitDialog(LICENCE);
        // Read only after the dialog appears, so every upload has finished before the licence
        // check stops the flow.
        assertEquals("the ID card's sides, the card photo, this photo", 4, Backend.state().getAsJsonObject("uploadedPictures").size());
        // isApp still holds its value, so a stop at the licence check is not recorded as a failed
        // certification.
        assertEquals("no failed certification recorded", "1", Backend.person(Backend.state(), ZHANG).get("isApp").getAsString());
    }

    @Test
    public void anExpiredIdCardStopsTheCertification() {
        ApplySteps.loginAs(WANG);
        // IdentityRealNameActivity is skipped, so the static Constants fields it would fill are
        // set here before ApplyOneActivity reads them.
        Constants.name = "王建国"; // as IdentityRealNameActivity leaves them
        Constants.numberText = WANG;
        ApplyCardParam param = new ApplyCardParam(); // as the recognised ID card leaves it
        param.setXm("王建国");
        param.setSfzh(WANG);
        param.setBirthday("1978-01-05");
        param.setSex("男");
        param.setNation("满");
        param.setCertIssuingOrg("公主岭市公安局");
        // This validity range is what makes the card count as expired in this test; the other
        // fields only make the param complete.
        param.setCertValidity("20060105-20260105");
        param.setDomicile("吉林省公主岭市范家屯镇兴隆村3组");
        param.setGuoji("中华人民共和国");
        // Const.INSTANCE is shared state, so the param must be stored before the activity is built
        // and reads it.
        Const.INSTANCE.setMApplyCardParam(param);
        click(Robolectric.buildActivity(ApplyOneActivity.class).setup().get(), "下一步");
        awaitDialog("您的身份证已过期，请更换证件后再办理");
    }

    @Test
    public void faceVerificationStopsAtTheLicenceCheck() {
        ApplySteps.loginAs(ZHANG);
        // The application context is used instead of an activity, so Android requires
        // FLAG_ACTIVITY_NEW_TASK on the intent.
        Application app = RuntimeEnvironment.getApplication(); // the photo screen, for a verification
        app.startActivity(new Intent(app, TakePhotoActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        camera(null, TakePhotoActivity.class, picture("#7890C8"));
        PhotoConfirActivity confirm = open(PhotoConfirActivity.class);
        // A non-null drawable shows that the taken photo reached the confirm screen before the
        // licence dialog replaced it.
        assertNotNull("the photo taken", ((ImageView) confirm.findViewById(R.id.iv_confirm_photo)).getDrawable());
        awaitDialog(LICENCE);
    }
}
