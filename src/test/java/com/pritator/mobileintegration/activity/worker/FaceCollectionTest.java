/*
 * Tests face modelling as a worker does it. The worker opens the search from the services tab
 * after a card login and looks a person up by name and ID number. The worker then starts
 * modelling, takes the photo through the camera, confirms it, and the search must show the new
 * state. The camera is answered by registering PNG bytes for the output Uri that the capture
 * intent names, so the photo screen reads real image data. Refusals are checked for an empty name,
 * a name that does not match the ID, and a confirmation sent for an unknown person.
 */
package com.pritator.mobileintegration.activity.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritator.gzl.TestSupport;
import com.pritator.gzl.card.CardLogin;
import com.pritator.gzl.host.Backend;
import com.pritator.gzl.people.MainActivity;
import com.pritator.gzl.register.R;
import com.pritator.gzl.register.ui.ceritification.TakePhotoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/** Face modelling: a worker looks a person up, takes the face photo, and the search shows it modelled. */
@RunWith(RobolectricTestRunner.class)
public class FaceCollectionTest {

    private static final String LIU = "220381195203041215"; // 刘振华: a photo on record, not modelled
    private static final String CHEN = "220381195509122026"; // 陈秀兰: no photo, modelled in 2024
    private Application app;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        app = RuntimeEnvironment.getApplication();
        // Camera permission is granted before any screen asks for it, so the capture flow runs
        // without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void modellingAFaceShowsInTheSearch() throws InterruptedException {
        ActivityController<CollectedSearchActivity> c = openSearch();
        CollectedSearchActivity search = c.get();
        search(search, "刘振华", LIU);
        // The lookup answers asynchronously, so the test waits until the info panel is visible and
        // the status reads unmodelled.
        TestSupport.waitFor("the person", () -> search.findViewById(R.id.rl_info).getVisibility() == View.VISIBLE
                && "未建模".equals(text(search, R.id.tv_status)));
        assertTrue("the photo on record", ((ImageView) search.findViewById(R.id.iv_icon)).getDrawable() instanceof BitmapDrawable);
        assertEquals("开始建模", text(search, R.id.tv_rebuild));

        search.findViewById(R.id.tv_rebuild).performClick();
        // Tapping start opens TakePhotoActivity, and building it starts the capture intent;
        // next(null) takes that intent without checking its class.
        Activity take = Robolectric.buildActivity(TakePhotoActivity.class, next(TakePhotoActivity.class.getName())).setup().get();
        Intent camera = next(null);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Registers the PNG under the EXTRA_OUTPUT Uri, then returns RESULT_OK with no data, as a
        // camera that wrote to the given output does.
        shadowOf(take.getContentResolver()).registerInputStreamSupplier(output, () -> new ByteArrayInputStream(photo()));
        shadowOf(take).receiveResult(camera, Activity.RESULT_OK, null);

        // After the result, the photo screen opens the confirmation screen.
        PhotoConfirActivity confirm = Robolectric.buildActivity(PhotoConfirActivity.class, next(PhotoConfirActivity.class.getName())).setup().get();
        confirm.findViewById(R.id.btn_confirm).performClick();
        // Answering the success dialog must close the confirmation screen, and the backend must
        // hold one collection for the person.
        TestSupport.answerDialog("人脸采集成功");
        assertTrue("the confirm screen closes", confirm.isFinishing());
        assertEquals(1, Backend.state().getAsJsonObject("faceCollections").getAsJsonArray(LIU).size());

        // Cycling the controller through stop and restart stands for coming back to the search,
        // whose status must then refresh to modelled.
        c.pause().stop().restart().start().resume(); // back at the search
        TestSupport.waitFor("the new state", () -> "已建模".equals(text(search, R.id.tv_status)));
        assertEquals("重新建模", text(search, R.id.tv_rebuild));
        assertFalse(text(search, R.id.tv_time).isEmpty());
    }

    @Test
    public void anUnknownPersonIsRefusedAndAModelledOneShowsItsTime() throws InterruptedException {
        CollectedSearchActivity search = openSearch().get();
        search(search, "", CHEN);
        // An empty name is refused by a toast checked at once, with no wait.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        search(search, "陈秀英", CHEN); // a wrong name
        // A name that does not match the ID is refused by the server, the status reads unmodelled,
        // and the info panel stays hidden.
        TestSupport.waitFor("the refusal", () -> "未查询到该人员的待遇信息，请核对姓名和身份证号".equals(ShadowToast.getTextOfLatestToast())
                && "未建模".equals(text(search, R.id.tv_status)));
        assertEquals(View.GONE, search.findViewById(R.id.rl_info).getVisibility());

        search(search, "陈秀兰", CHEN);
        TestSupport.waitFor("the person", () -> search.findViewById(R.id.rl_info).getVisibility() == View.VISIBLE
                && "已建模".equals(text(search, R.id.tv_status)));
        // A person modelled earlier shows the stored time; with no photo on record, the default
        // picture is not a BitmapDrawable.
        assertEquals("2024-03-18 09:30:12", text(search, R.id.tv_time));
        assertFalse("no photo on record: the default picture",
                ((ImageView) search.findViewById(R.id.iv_icon)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void aCollectionForSomeoneUnknownIsRefusedAndTheScreenStays() throws Exception {
        java.io.File file = new java.io.File(app.getCacheDir(), "collect.png");
        java.nio.file.Files.write(file.toPath(), photo());
        // Builds the confirmation screen directly with a real file under "apw" and a name that
        // does not match the ID, so the server refuses the collection.
        Intent intent = new Intent(app, PhotoConfirActivity.class).putExtra("apw", file.getAbsolutePath())
                .putExtra("collect_name", "刘振国").putExtra("collect_sfzh", LIU);
        PhotoConfirActivity confirm = Robolectric.buildActivity(PhotoConfirActivity.class, intent).setup().get();
        confirm.findViewById(R.id.btn_confirm).performClick();
        // answerDialog returns the dialog, which must be closed after answering while the screen
        // stays open and nothing is stored.
        assertFalse("closed", TestSupport.answerDialog("未查询到该人员的待遇信息，请核对姓名和身份证号").isShowing());
        assertFalse(confirm.isFinishing());
        assertFalse(Backend.state().getAsJsonObject("faceCollections").has(LIU));
    }

    /** The search as a logged-in user opens it: the services tab's item 人脸信息采集. */
    private static ActivityController<CollectedSearchActivity> openSearch() throws InterruptedException {
        // MainActivity is built before the login, and the service item is then opened through it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get(); // the app starts logged out
        CardLogin.loginAs(CardLogin.ZHANG);
        ActivityController<CollectedSearchActivity> c = TestSupport.openServiceItem(main, "人脸信息采集", CollectedSearchActivity.class);
        assertEquals("人脸信息采集", text(c.get(), com.pritator.gzl.base.R.id.tv_title_bar_title));
        return c;
    }

    private static void search(CollectedSearchActivity a, String xm, String sfzh) {
        ((TextView) a.findViewById(R.id.et_xm)).setText(xm);
        ((TextView) a.findViewById(R.id.et_sfzh)).setText(sfzh);
        a.findViewById(R.id.tv_search).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The next screen started; its class when className is given. */
    private Intent next(String className) {
        // The one-element array keeps the found intent across polls; the short-circuit stops later
        // polls from taking further starts, so only one is consumed.
        Intent[] next = new Intent[1];
        TestSupport.waitFor("the next screen", () -> next[0] != null || (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        if (className != null) assertEquals(className, next[0].getComponent().getClassName());
        return next[0];
    }



    /** What the camera sees: a face-coloured picture, PNG. */
    private static byte[] photo() {
        // Builds a 48x64 bitmap filled with one colour and encodes it as PNG bytes; every call
        // returns a new array.
        Bitmap b = Bitmap.createBitmap(48, 64, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFFC89B7B);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
