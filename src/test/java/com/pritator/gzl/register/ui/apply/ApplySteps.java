package com.pritator.gzl.register.ui.apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pritator.gzl.TestSupport;
import com.pritator.gzl.base.JinLinApp;
import com.pritator.gzl.base.utils.DataCache2LocalFileHelper;
import com.pritator.gzl.host.Backend;
import com.pritator.gzl.login.bean.UserLoginEntity;
import com.pritator.gzl.login.utils.LoginStatusManager;
import com.pritator.gzl.register.R;
import com.pritator.gzl.register.ui.apply_card.FilterItemActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

/** The application tests' steps: a login, following the screens, the camera's pictures, the pickers. */
final class ApplySteps {
    static final String ZHANG = "220381198503121237"; // 张伟: a card in use
    static final String LI = "220381199207182048"; // 李娜: no card
    static final String WANG = "220381197801053514"; // 王建国: a lost card, an expired ID card
    static final String CHILD = "220381201605202024"; // 赵雨桐, 李娜's daughter (10): no account

    private ApplySteps() {
    }

    /**
     * Starts the backend and logs the person in as UserLoginActivity leaves it (with a session at the
     * backend), on a freshly started app (no business type yet); the camera permission is granted.
     */
    static JsonObject loginAs(String sfzh) {
        TestSupport.startBackend();
        JsonObject p = Backend.person(Backend.state(), sfzh);
        String name = p.get("name").getAsString();
        String token = "token-" + sfzh;
        Backend.state().getAsJsonObject("sessions").addProperty(token, sfzh);
        UserLoginEntity.LoginBean bean = new UserLoginEntity.LoginBean();
        bean.setSfzh(sfzh);
        bean.setUserName(name);
        bean.setAccountName(name);
        bean.setUserId(p.get("userId").getAsString());
        bean.setToken(token);
        JinLinApp.sfzh = sfzh;
        JinLinApp.accountName = name;
        JinLinApp.userId = bean.getUserId();
        JinLinApp.mTokenId = token;
        JinLinApp.setIstype(0);
        Application app = RuntimeEnvironment.getApplication();
        DataCache2LocalFileHelper.serialize2File(app, bean, "user_info");
        app.getSharedPreferences("gzl_preference", Context.MODE_PRIVATE).edit().putBoolean("user_login_status", true).commit();
        LoginStatusManager.Companion.getInstance().setLoginBean(null);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        return p;
    }

    /** Waits for the next screen the app starts, by intent or by route. */
    static Intent next() {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        TestSupport.waitFor("the next screen", () -> next[0] != null || (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The next screen, which must be c, opened. */
    static <T extends Activity> T open(Class<T> c) {
        Intent intent = next();
        assertEquals(c.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Waits for the dialog that shows text. */
    static void awaitDialog(String text) {
        TestSupport.waitFor("a dialog showing " + text, () -> TestSupport.dialogShows(text));
    }

    /** Taps the date field and chooses year-month-day on the date picker's wheels, then 确定. */
    static void date(Activity a, int fieldId, int... ymd) {
        a.findViewById(fieldId).performClick();
        View wheels = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> pickers = new ArrayList<>();
        collect(wheels, pickers);
        for (int i = 0; i < ymd.length; i++) {
            NumberPicker w = pickers.get(i);
            int old = w.getValue();
            w.setValue(ymd[i]);
            shadowOf(w).getOnValueChangeListener().onValueChange(w, old, ymd[i]);
        }
        TestSupport.find(wheels, "确定").performClick();
    }

    private static void collect(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The card photo the backend keeps for the person (getCardInfo's PHOTO), as picture bytes. */
    static byte[] cardPhoto(String sfzh, String name) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(JinLinApp.getServerUrl() + "/sisp/iface/card/getCardInfo").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        JsonObject body = new JsonObject();
        body.addProperty("sfzh", Backend.encrypt(sfzh));
        body.addProperty("xm", Backend.encrypt(name));
        c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        JsonObject answer = JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        return Base64.getDecoder().decode(answer.getAsJsonObject("data").get("PHOTO").getAsString());
    }

    /** Clicks the view showing text (buttons of the layouts, wired by android:onClick). */
    static void click(Activity a, String text) {
        View v = TestSupport.find(a.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }


    /** A picture of one colour (#RRGGBB), PNG: what the camera sees of a card side or a face. */
    static byte[] picture(String colour) {
        BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = Integer.parseInt(colour.substring(1), 16);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 48; y++) img.setRGB(x, y, rgb);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The device's camera: the capture screen the app started (for a result, when caller is given)
     * opens the platform camera, which writes the picture where it was told to and returns OK;
     * the capture screen's result goes back to the caller. Answers the capture screen.
     */
    static Activity camera(Activity caller, Class<? extends Activity> screen, byte[] picture) {
        Intent toScreen = next();
        assertEquals(screen.getName(), toScreen.getComponent().getClassName());
        Activity s = Robolectric.buildActivity(screen, toScreen).setup().get();
        Intent camera = next();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(s.getContentResolver()).registerInputStreamSupplier(output, () -> new ByteArrayInputStream(picture));
        shadowOf(s).receiveResult(camera, Activity.RESULT_OK, null);
        if (caller != null) {
            shadowOf(caller).receiveResult(toScreen, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        }
        return s;
    }

    /**
     * Taps the field and chooses the item at position in the picker it opens (FilterItemActivity),
     * once the field's list has arrived (a tap before only loads it).
     */
    static void pick(Activity caller, int fieldId, int position) {
        Application app = RuntimeEnvironment.getApplication();
        View field = caller.findViewById(fieldId);
        long[] last = {0};
        TestSupport.waitFor("the picker", () -> {
            if (shadowOf(app).peekNextStartedActivity() == null && System.currentTimeMillis() - last[0] > 300) {
                last[0] = System.currentTimeMillis();
                field.performClick();
            }
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        Intent toPicker = next();
        FilterItemActivity picker = Robolectric.buildActivity(FilterItemActivity.class, toPicker).setup().get();
        RecyclerView list = picker.findViewById(R.id.rv_filter_list_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(caller).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }
}
