/*
 * Runs the face library's register, search and compare screens after the engine fails to
 * initialise, checking that each screen answers with a dialog instead of going on. Pictures come
 * from pick, which answers the camera or album request a screen starts with a generated
 * face-coloured bitmap.
 */
package com.solvodor.facedetectlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pritator.gzl.TestSupport;
import com.solvodor.facedetectlib.util.XSFaceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * The face library's own screens, started as a caller of the library would after initialising the
 * engine: without a licence the engine does not authorise, and each screen shows its answer.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceLibraryScreensTest {

    private static final String CHOOSE = "请先选择一张包含人脸的照片";

    @Test
    public void registerSearchAndCompareEndAtTheUnauthorisedEngine() {
        // The test expects initFaceSDK not to return XS_INIT_SUCCESS; every later dialog depends
        // on the engine being unauthorised.
        assertNotEquals("no licence, no authorised engine", XSFaceUtil.XS_INIT_SUCCESS, XSFaceUtil.initFaceSDK());

        XSRegisterPictureActivity register = Robolectric.buildActivity(XSRegisterPictureActivity.class).setup().get();
        // Registering before any picture is chosen brings up the choose-a-photo dialog.
        register.findViewById(R.id.registerButton).performClick();
        TestSupport.answerDialog(CHOOSE);
        pick(register, R.id.topImageView, false);
        // Once a picture is picked, the user label shows a generated id beginning "用户:android"; it
        // must be unchanged after the failed registration.
        String user = ((TextView) register.findViewById(R.id.xsrpUserInfoTV)).getText().toString();
        assertTrue(user, user.startsWith("用户:android"));
        register.findViewById(R.id.registerButton).performClick();
        TestSupport.answerDialog("注册失败");
        assertEquals("the user id stays for another try", user, ((TextView) register.findViewById(R.id.xsrpUserInfoTV)).getText().toString());

        XSSearchPictureActivity search = Robolectric.buildActivity(XSSearchPictureActivity.class).setup().get();
        pick(search, R.id.topImageView, true);
        search.findViewById(R.id.registerButton).performClick();
        // With no match, the search answers with a dialog and starts no result screen.
        TestSupport.answerDialog("数据库中没有匹配的人脸");
        assertNull("no matches to show", shadowOf(search).getNextStartedActivity());

        XSPicturecompareActivity compare = Robolectric.buildActivity(XSPicturecompareActivity.class).setup().get();
        pick(compare, R.id.leftImageView, false);
        compare.findViewById(R.id.compareButton).performClick();
        // One picture alone gives the choose dialog; after the second pick, the compare reaches
        // the engine and gets the unauthorised dialog.
        TestSupport.answerDialog(CHOOSE); // both pictures are needed
        pick(compare, R.id.rightImageView, true);
        compare.findViewById(R.id.compareButton).performClick();
        TestSupport.answerDialog("人脸识别引擎未授权");
    }

    /** Taps the picture, from the camera (its box ticked) or the album, which answers with a face-coloured picture. */
    private static void pick(Activity a, int imageId, boolean camera) {
        ((CheckBox) a.findViewById(a instanceof XSPicturecompareActivity ? R.id.radioButton : R.id.radioButtonCamera)).setChecked(camera);
        // The compare screen uses radioButton as its camera toggle, while the others use
        // radioButtonCamera; the tap then starts the request that is taken next.
        a.findViewById(imageId).performClick();
        Intent asked = shadowOf(a).getNextStartedActivity();
        Bitmap face = Bitmap.createBitmap(48, 64, Bitmap.Config.ARGB_8888);
        face.eraseColor(0xFFC89B7B);
        Intent answer = new Intent();
        // A camera answer carries the bitmap itself in the "data" extra, while an album answer
        // carries a content Uri whose stream is registered as PNG bytes.
        if (camera) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.getAction());
            answer.putExtra("data", face);
        } else {
            assertEquals(Intent.ACTION_PICK, asked.getAction());
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            face.compress(Bitmap.CompressFormat.PNG, 100, png);
            // The Uri only keys the registered stream, so reading it through the content resolver
            // returns the generated picture.
            Uri uri = Uri.parse("content://media/external/images/media/7");
            shadowOf(a.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));
            answer.setData(uri);
        }
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, answer);
    }


}
