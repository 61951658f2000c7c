/*
 * Builds two screens directly. The first is the confirmation screen, which lists labelled rows
 * filled from a static map. The second is the residence booklet screen, whose photo button opens a
 * popup offering camera or album. Because the map is static, the test clears it before filling it;
 * otherwise entries left by earlier tests would show.
 */
package com.pritator.gzl.card.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.MediaStore;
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
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** The two screens nothing opens yet, used as their code implies. */
@RunWith(RobolectricTestRunner.class)
public class CardAffirmAndBookletTest {

    private static String right(LinearLayout rows, int i) {
        // Reads the right-hand value TextView of the i-th row in the container.
        return ((TextView) rows.getChildAt(i).findViewById(R.id.tvRight)).getText().toString();
    }

    @Test
    public void affirmShowsEveryLabelWithTheValuesTheCallerLeftInItsMap() {
        AffirmInfoActivity.hashMap.clear();
        AffirmInfoActivity.hashMap.put("姓名:", "张伟");
        AffirmInfoActivity.hashMap.put("身份证号:", CardLogin.ZHANG);
        LinearLayout rows = Robolectric.buildActivity(AffirmInfoActivity.class).setup().get().findViewById(R.id.llContainer);
        // Only two map entries are set, yet 21 rows appear, so rows come from a fixed label set
        // and labels without an entry show an empty value.
        assertEquals(21, rows.getChildCount());
        // Row 0 is the ID number and row 1 the name, so rows follow the screen's own order, not
        // the order in which the map was filled.
        assertEquals("身份证号:", ((TextView) rows.getChildAt(0).findViewById(R.id.tvLeft)).getText().toString());
        assertEquals(CardLogin.ZHANG, right(rows, 0));
        assertEquals("张伟", right(rows, 1));
        assertEquals("", right(rows, 2));
    }

    @Test
    public void theBookletPhotoComesFromTheCameraOrTheAlbum() {
        CardResidenceBookletActivity a = Robolectric.buildActivity(CardResidenceBookletActivity.class).setup().get();
        CardLogin.click(a, "拍摄户口簿");
        // The popup is taken from the application shadow's latest popup window.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_camera).performClick();
        // Picking an option closes the popup before the capture starts.
        assertFalse(popup.isShowing());
        IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera uses request code 0 and the album request code 1, which lets the screen's
        // result handling tell them apart.
        assertEquals(0, camera.requestCode);

        CardLogin.click(a, "拍摄户口簿");
        popup.getContentView().findViewById(R.id.tv_native_photo).performClick();
        IntentForResult album = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        assertEquals("image/*", album.intent.getType());
        assertEquals(1, album.requestCode);
    }
}
