/*
 * Exercises the profile and personal-information screens of the mine tab while logged in as
 * ZHANG_WEI. The field me holds the backend's JSON record for that person, so each test can seed
 * it before a screen loads and read what the app wrote back. Each change follows the same path:
 * open the info screen with Mine.open, tap a row, follow the started activity, type and press, and
 * wait for it to finish. Its result then goes back through Mine.result, after which the info
 * screen, the login serialized under "user_info" and the backend record should agree. Avatar tests
 * feed the gallery, camera and crop intents with JPEGs written by picture, and phone-code steps
 * read the sent code from the backend through smsCode.
 */
package com.pritator.gzl.mine.activity;

import static com.pritator.gzl.mine.Mine.ZHANG_WEI;
import static com.pritator.gzl.mine.Mine.follow;
import static com.pritator.gzl.mine.Mine.press;
import static com.pritator.gzl.mine.Mine.text;
import static com.pritator.gzl.mine.Mine.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pritator.gzl.TestSupport;
import com.pritator.gzl.base.JinLinApp;
import com.pritator.gzl.base.utils.BitmapUtils;
import com.pritator.gzl.base.utils.DataCache2LocalFileHelper;
import com.pritator.gzl.host.Backend;
import com.pritator.gzl.login.bean.UserLoginEntity;
import com.pritator.gzl.mine.Mine;
import com.pritator.gzl.mine.R;
import com.pritator.gzl.register.ui.security.activity.ModifyEmailActivity;
import com.pritator.gzl.register.ui.security.activity.VerifyActivity;
import com.pritator.gzl.register.ui.security.activity.base.CheckPhoneCodeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.OutputStream;
import java.util.Arrays;

/** My profile and the personal information with its changes, from the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class MineProfileTest {
    /**
     * Tests write into this record before a screen loads and read it after saves, so they rely on
     * it reflecting the backend's current data.
     */
    private JsonObject me;

    @Before
    public void logIn() {
        Mine.logIn(ZHANG_WEI, "Abc12345");
        me = Backend.person(Backend.state(), ZHANG_WEI);
    }

    /**
     * Deserializes the login the app cached under "user_info"; it can be null before anything is
     * saved, which the avatar test guards against.
     */
    private static UserLoginEntity.LoginBean stored() {
        return (UserLoginEntity.LoginBean) DataCache2LocalFileHelper.loadSerializedObject(Mine.app, "user_info");
    }

    @Test
    public void myProfileShowsTheMaskedDetailsAndATapRetriesWhenNothingLoaded() {
        // Seeds the backend with an 8×10 picture, so the later height check of 10 proves the
        // avatar came from this response.
        me.addProperty("pic", BitmapUtils.bitmapToBase64(Bitmap.createBitmap(8, 10, Bitmap.Config.ARGB_8888)));
        // The real token is kept so it can be restored; with a token the backend rejects, the
        // first load ends in the please-log-in toast and leaves the name empty.
        String token = JinLinApp.mTokenId;
        JinLinApp.mTokenId = "expired";
        MyProfileActivity profile = Mine.open(R.id.tv_mine_my_profile, MyProfileActivity.class);
        TestSupport.waitFor("the refusal", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(profile, R.id.tv_profile_name));

        // With the token restored, tapping the container retries the load.
        JinLinApp.mTokenId = token;
        profile.findViewById(R.id.rlContainer).performClick();
        TestSupport.waitFor("the details", () -> !text(profile, R.id.tv_profile_name).isEmpty());
        // The name, mobile and identity number show masked. For example, the 11-digit mobile keeps
        // its first 3 and last 4 digits with 4 stars between them, and the 18-character identity
        // number keeps 4 at each end with 10 stars.
        assertEquals("张*", text(profile, R.id.tv_profile_name));
        assertEquals("男", text(profile, R.id.tv_profile_sex));
        assertEquals("138****0001", text(profile, R.id.tv_profile_mobile));
        assertEquals("2203**********1237", text(profile, R.id.tv_profile_id_card_num));
        assertEquals("公主岭市第一实验小学", text(profile, R.id.tv_profile_company));
        assertEquals("吉林省公主岭市岭东街道和平路18号", text(profile, R.id.tv_profile_address));
        Bitmap avatar = ((BitmapDrawable) ((ImageView) profile.findViewById(R.id.iv_profile_avatar)).getDrawable()).getBitmap();
        assertEquals(10, avatar.getHeight());
    }

    @Test
    public void addressAndEmployerShowOnReturnAndInTheStoredLogin() {
        PersonalInfoChangeActivity info = Mine.open(R.id.tv_mine_personal_info, PersonalInfoChangeActivity.class);
        // tvEmail shows the mobile number, so waiting for it means the details have loaded before
        // any row is tapped.
        TestSupport.waitFor("the details", () -> "13804410001".equals(text(info, R.id.tvEmail)));
        assertEquals("张*", text(info, R.id.tv_user_info_name));

        info.findViewById(R.id.rl_user_info_communication).performClick();
        ChangeCommunicationActivity address = follow(ChangeCommunicationActivity.class);
        // Mine.started is read right after follow to capture the intent that launched this editor,
        // so its result can later be routed back to the info screen.
        Intent request = Mine.started;
        assertEquals("吉林省公主岭市岭东街道和平路18号", text(address, R.id.et_change_communication));
        // Two spaces draw the same empty-field toast as no text, so blank input counts as empty.
        type(address, R.id.et_change_communication, "  ");
        press(address, "确定");
        assertEquals("请输入联系地址", ShadowToast.getTextOfLatestToast());
        type(address, R.id.et_change_communication, "吉林省公主岭市铁北街道2号");
        press(address, "确定");
        // Waiting for the editor to finish puts the save round trip before its result is delivered
        // and before the three copies are compared.
        TestSupport.waitFor("the saved address", address::isFinishing);
        // Delivers the finished editor's result to the info screen for the captured request, which
        // updates the row shown there.
        Mine.result(info, request, address);
        assertEquals("吉林省公主岭市铁北街道2号", text(info, R.id.tv_user_info_communication));
        assertEquals("吉林省公主岭市铁北街道2号", stored().getAddress());
        assertEquals("吉林省公主岭市铁北街道2号", me.get("address").getAsString());

        info.findViewById(R.id.rl_user_info_company).performClick();
        ChangeCompanyActivity company = follow(ChangeCompanyActivity.class);
        request = Mine.started;
        type(company, R.id.et_change_company, "");
        press(company, "确定");
        assertEquals("请输入工作单位", ShadowToast.getTextOfLatestToast());
        type(company, R.id.et_change_company, "公主岭市第二中学");
        press(company, "确定");
        TestSupport.waitFor("the saved employer", company::isFinishing);
        Mine.result(info, request, company);
        assertEquals("公主岭市第二中学", text(info, R.id.tv_user_info_company));
        assertEquals("公主岭市第二中学", stored().getCompany());
        assertEquals("公主岭市第二中学", me.get("company").getAsString());
    }

    @Test
    public void theNameChangesAfterAPhoneCodeAndTheMobileAfterThePassword() {
        PersonalInfoChangeActivity info = Mine.open(R.id.tv_mine_personal_info, PersonalInfoChangeActivity.class);
        // Held now so the info screen can be paused and resumed at the end, after several other
        // screens have been followed.
        ActivityController<?> infoScreen = Mine.controller;
        TestSupport.waitFor("the details", () -> "13804410001".equals(text(info, R.id.tvEmail)));

        info.findViewById(R.id.rl_user_info_name).performClick();
        // Changing the name first needs a phone code check, prefilled with the account's current
        // mobile.
        CheckPhoneCodeActivity check = follow(CheckPhoneCodeActivity.class);
        Intent request = Mine.started;
        assertEquals("13804410001", text(check, R.id.etForgetMobile2));
        check.findViewById(R.id.btCode).performClick();
        // The code is read from the backend after btCode has asked for one to be sent.
        type(check, R.id.etEmailCode, smsCode("13804410001"));
        check.findViewById(R.id.btNextStep).performClick();
        TestSupport.waitFor("the code check", check::isFinishing);
        // Returning the check's result to the info screen is what starts the name editor followed
        // next.
        Mine.result(info, request, check);

        ChangeNameActivity name = follow(ChangeNameActivity.class);
        request = Mine.started;
        assertEquals("张伟", text(name, R.id.et_change_name));
        type(name, R.id.et_change_name, "张伟华");
        press(name, "确定");
        TestSupport.waitFor("the saved name", name::isFinishing);
        Mine.result(info, request, name);
        // The new name shows masked on both the info screen and the main screen's mine tab, while
        // the stored login and the backend keep it in full. A three-character name keeps its first
        // and last characters with one star between them.
        assertEquals("张*华", text(info, R.id.tv_user_info_name));
        assertEquals("张*华", text(Mine.main, R.id.tv_mine_name));
        assertEquals("张伟华", stored().getUserName());
        assertEquals("张伟华", me.get("name").getAsString());

        // The mobile change starts from the tvEmail row and needs the login password in
        // VerifyActivity before the new number and its code are accepted.
        info.findViewById(R.id.rlEmail).performClick();
        VerifyActivity verify = follow(VerifyActivity.class);
        type(verify, R.id.etInput, "Abc12345");
        verify.findViewById(R.id.btNext).performClick();
        ModifyEmailActivity modify = follow(ModifyEmailActivity.class);
        type(modify, R.id.etForgetMobile, "13912345678");
        modify.findViewById(R.id.btCode).performClick();
        // Waiting for the screen to hold the code response keeps the typed code from being
        // submitted before the send has finished.
        TestSupport.waitFor("the code's arrival", () -> modify.getValidateEmailCode() != null);
        type(modify, R.id.etEmailCode, smsCode("13912345678"));
        modify.findViewById(R.id.btRight).performClick();
        TestSupport.waitFor("the new mobile", () -> "13912345678".equals(me.get("mobile").getAsString()));
        TestSupport.waitFor("the app's copy of it", () -> "13912345678".equals(stored().getEmail())); // the answer arrives after the backend saves
        assertEquals("13912345678", stored().getEmail());
        // Pausing and resuming the info screen makes it show the new mobile on return.
        infoScreen.pause().resume();
        TestSupport.waitFor("the new mobile on return", () -> "13912345678".equals(text(info, R.id.tvEmail)));
    }

    @Test
    public void aPictureFromTheGalleryIsCroppedSavedAndShown() throws Exception {
        PersonalInfoChangeActivity info = Mine.open(R.id.tv_mine_personal_info, PersonalInfoChangeActivity.class);
        TestSupport.waitFor("the details", () -> "13804410001".equals(text(info, R.id.tvEmail)));
        info.findViewById(R.id.rl_user_info_photo).performClick(); // the avatar row
        // The chooser is a PopupWindow. A second tap on the row while it shows dismisses it, so a
        // third tap is needed to reopen it.
        PopupWindow chooser = shadowOf(Mine.app).getLatestPopupWindow();
        assertTrue(chooser.isShowing());
        info.findViewById(R.id.rl_user_info_photo).performClick();
        assertFalse("a tap while it shows dismisses it", chooser.isShowing());
        info.findViewById(R.id.rl_user_info_photo).performClick();
        View sheet = chooser.getContentView();
        assertEquals("拍照/从相册选择/取消", ((TextView) sheet.findViewById(R.id.tv_camera)).getText() + "/"
                + ((TextView) sheet.findViewById(R.id.tv_native_photo)).getText() + "/" + ((TextView) sheet.findViewById(R.id.btn_cancel)).getText());
        // Choosing the gallery dismisses the sheet and starts an ACTION_PICK for a result.
        sheet.findViewById(R.id.tv_native_photo).performClick();
        assertFalse(chooser.isShowing());
        // The camera option needs the CAMERA permission, so the manifest must request it; this is
        // checked through the package's requested permissions.
        assertTrue("拍照 asks for a permission the app declares", Arrays.asList(Mine.app.getPackageManager()
                .getPackageInfo(Mine.app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions).contains(Manifest.permission.CAMERA));
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The gallery's answer points at a 40×50 JPEG written into the cache directory.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture(Uri.fromFile(new File(info.getCacheDir(), "picked.jpg")), 40, 50)));

        // A picked picture goes straight to the crop action, which is asked for an output height
        // of 800.
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(800, crop.getIntExtra("outputY", 0));
        // The crop's 64×80 output is written at the URI the app put in EXTRA_OUTPUT, and the
        // result intent is empty. The app must therefore read that file, which the 80-pixel height
        // check below confirms.
        picture(crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT), 64, 80);
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent());
        TestSupport.waitFor("the saved avatar", () -> me.has("pic") && stored() != null && stored().getPic() != null); // the app keeps it once the answer arrives
        // The picture kept in the stored login must be the same string the backend saved.
        assertEquals(me.get("pic").getAsString(), stored().getPic());
        assertEquals(80, ((BitmapDrawable) ((ImageView) info.findViewById(R.id.iv_user_info_photo)).getDrawable()).getBitmap().getHeight());
    }

    @Test
    public void aPhotoFromTheCameraIsCroppedAndSaved() throws Exception {
        ReflectionHelpers.callStaticMethod(StrictMode.class, "enableDeathOnFileUriExposure"); // as Android 7+ runs this target
        try {
            PersonalInfoChangeActivity info = Mine.open(R.id.tv_mine_personal_info, PersonalInfoChangeActivity.class);
            // Granting CAMERA first lets the camera option start the capture at once.
            shadowOf(Mine.app).grantPermissions(Manifest.permission.CAMERA);
            info.findViewById(R.id.rl_user_info_photo).performClick();
            shadowOf(Mine.app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_camera).performClick();
            Intent camera = shadowOf(info).getNextStartedActivityForResult().intent;
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
            picture(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), 60, 75);
            // The capture's result carries no data intent; the app reads the photo it asked to
            // have written at EXTRA_OUTPUT.
            shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
            Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
            picture(crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT), 64, 80);
            shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent());
            // Only the backend record is checked in this path.
            TestSupport.waitFor("the saved avatar", () -> me.has("pic"));
        } finally {
            ReflectionHelpers.callStaticMethod(StrictMode.class, "disableDeathOnFileUriExposure");
        }
    }

    /** A JPEG picture of this size at the address, as the gallery, the camera or the crop screen leaves it. */
    private static Uri picture(Uri uri, int width, int height) throws Exception {
        // Opening the URI through the content resolver serves both the cache-file URI of the
        // gallery case and whatever URI the app puts in EXTRA_OUTPUT. try-with-resources closes
        // the stream, so the JPEG is complete before the app reads it.
        try (OutputStream out = Mine.app.getContentResolver().openOutputStream(uri)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return uri;
    }

    /** The code the backend sent to this mobile. */
    private static String smsCode(String mobile) {
        // Waits until the backend has recorded an entry for this mobile under smsCodes, then
        // returns that entry's code field.
        TestSupport.waitFor("the code", () -> Backend.state().getAsJsonObject("smsCodes").has(mobile));
        return Backend.state().getAsJsonObject("smsCodes").getAsJsonObject(mobile).get("code").getAsString();
    }
}
