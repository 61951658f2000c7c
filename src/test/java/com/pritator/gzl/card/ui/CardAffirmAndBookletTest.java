package com.pritator.gzl.card.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pritator.gzl.card.CardLogin;
import com.pritator.gzl.card.R;
import com.pritator.gzl.card.ui.affirm.AffirmInfoActivity;
import com.pritator.gzl.card.ui.id_card.CardResidenceBookletActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The two screens that nothing opens yet, as the code implies they are used. */
@RunWith(RobolectricTestRunner.class)
public class CardAffirmAndBookletTest {

    @Test
    public void affirmShowsEveryLabelWithTheValuesTheCallerLeftInItsMap() {
        AffirmInfoActivity.hashMap.clear();
        AffirmInfoActivity.hashMap.put("姓名:", "张伟");
        AffirmInfoActivity.hashMap.put("身份证号:", CardLogin.ZHANG);
        AffirmInfoActivity a = Robolectric.buildActivity(AffirmInfoActivity.class).setup().get();
        LinearLayout rows = a.findViewById(R.id.llContainer);
        assertEquals(21, rows.getChildCount());
        assertEquals("身份证号:", ((TextView) rows.getChildAt(0).findViewById(R.id.tvLeft)).getText().toString());
        assertEquals(CardLogin.ZHANG, ((TextView) rows.getChildAt(0).findViewById(R.id.tvRight)).getText().toString());
        assertEquals("张伟", ((TextView) rows.getChildAt(1).findViewById(R.id.tvRight)).getText().toString());
        assertEquals("", ((TextView) rows.getChildAt(2).findViewById(R.id.tvRight)).getText().toString());
    }

    @Test
    public void theBookletPhotoComesFromTheCameraOrTheAlbum() {
        CardResidenceBookletActivity a = Robolectric.buildActivity(CardResidenceBookletActivity.class).setup().get();
        CardLogin.click(a, "拍摄户口簿");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.tv_camera).performClick();
        assertFalse(popup.isShowing());
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(0, camera.requestCode);

        CardLogin.click(a, "拍摄户口簿");
        popup.getContentView().findViewById(R.id.tv_native_photo).performClick();
        ShadowActivity.IntentForResult album = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        assertEquals("image/*", album.intent.getType());
        assertEquals(1, album.requestCode);

        CardLogin.click(a, "拍摄户口簿");
        popup.getContentView().findViewById(R.id.btn_cancel).performClick();
        assertFalse(popup.isShowing());
        assertEquals(View.VISIBLE, popup.getContentView().findViewById(R.id.ll_image_update).getVisibility());
    }
}
