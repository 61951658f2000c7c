package com.pritator.gzl.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pritator.gzl.TestSupport;
import com.pritator.gzl.login.activity.UserLoginActivity;
import com.pritator.gzl.login.utils.LoginStatusManager;
import com.pritator.gzl.people.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The mine tests' start and moves: the mine tab of a logged-in user, and the screens the app starts from there. */
public final class Mine {
    public static final String ZHANG_WEI = "220381198503121237";
    public static final String LI_NA = "220381199207182048";

    public static Application app;
    public static MainActivity main;
    /** The intent and the controller of the screen followed last. */
    public static Intent started;
    public static ActivityController<?> controller;

    private Mine() {
    }

    /** Starts the launcher, logs in through the login screen reached from the mine tab, and is back on the mine tab. */
    public static MainActivity logIn(String sfzh, String password) {
        TestSupport.startBackend();
        app = RuntimeEnvironment.getApplication();
        LoginStatusManager.Companion.getInstance().signOut(app);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_mine).performClick();
        TestSupport.waitFor("the mine tab", () -> main.findViewById(R.id.tv_mine_name) != null);
        main.findViewById(R.id.tv_mine_name).performClick();
        UserLoginActivity login = follow(UserLoginActivity.class);
        type(login, R.id.et_login_account, sfzh);
        type(login, R.id.et_login_pwd, password);
        login.findViewById(R.id.btLogin).performClick();
        TestSupport.waitFor("the login", login::isFinishing);
        return main;
    }

    /** Taps an entry of the mine tab and follows the screen it opens. */
    public static <T extends Activity> T open(int entry, Class<T> screen) {
        main.findViewById(entry).performClick();
        return follow(screen);
    }

    /** Creates and shows the screen the app started last (routes with the login check arrive a little later). */
    public static <T extends Activity> T follow(Class<T> screen) {
        TestSupport.waitFor(screen.getSimpleName(), () -> shadowOf(app).peekNextStartedActivity() != null);
        started = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(screen, started).setup();
        controller = c;
        return c.get();
    }

    /** Hands the finished screen's result to the screen that started it for a result. */
    public static void result(Activity parent, Intent request, Activity child) {
        shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the view that shows this text (buttons bound by android:onClick have no id). */
    public static void press(Activity a, String label) {
        View v = TestSupport.find(a.getWindow().getDecorView(), label);
        assertNotNull(label, v);
        v.performClick();
    }

}
