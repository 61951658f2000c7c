package com.pritator.gzl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritator.gzl.host.Backend;
import com.pritator.gzl.login.utils.LoginStatusManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the tests share: the backend stand-in, waiting for the app's network answers, and the services tab's items. */
public final class TestSupport {
    private TestSupport() {
    }

    /**
     * Starts the backend stand-in (once per JVM) with fresh state, and points the app at it. Also
     * points ARouter at this test's Application: ARouter initialises once per JVM and would
     * otherwise start activities on the first test's Application.
     */
    public static void startBackend() {
        Backend.start();
        Backend.reset();
        // as in a fresh process, no login in memory (launchers of earlier tests may still read it)
        LoginStatusManager.Companion.getInstance().setLoginBean(null);
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper until the condition holds (network answers arrive on it), at most 30 s,
     * which the first test of a cold JVM can need;
     * the looper's clock moves on with it, so delayed work runs too.
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /**
     * On the launcher main, opens the services tab, taps the item of its floors titled title (a
     * floor's grid takes one click in 800 ms, so this first lets that time pass) and shows the
     * screen it starts, which must be screen.
     */
    public static <T extends Activity> ActivityController<T> openServiceItem(Activity main, String title, Class<T> screen) throws InterruptedException {
        main.findViewById(com.pritator.gzl.R.id.rb_service).performClick();
        tapItem(main, title);
        Intent[] next = new Intent[1];
        waitFor(screen.getSimpleName(), () -> next[0] != null || (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(screen, next[0]).setup();
    }

    /**
     * Taps the item titled title of a services floor shown on main, once it shows (a floor's grid
     * takes one click in 800 ms, so this first lets that time pass).
     */
    public static void tapItem(Activity main, String title) throws InterruptedException {
        View[] item = new View[1];
        waitFor(title, () -> (item[0] = shown(main.getWindow().getDecorView(), title)) != null);
        while (!(item[0].getParent() instanceof RecyclerView)) item[0] = (View) item[0].getParent();
        Thread.sleep(850);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(850));
        item[0].performClick();
    }

    /** The view of v (or v itself) whose text is text, shown or not, or null. */
    public static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Whether the dialog on top shows text (the app's own dialogs and alerts alike). */
    public static boolean dialogShows(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && find(d.getWindow().getDecorView(), text) != null;
    }

    /** Waits for the dialog showing text, then presses its button (确定). */
    public static Dialog answerDialog(String text) {
        waitFor("a dialog showing " + text, () -> dialogShows(text));
        Dialog d = ShadowDialog.getLatestDialog();
        find(d.getWindow().getDecorView(), "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return d;
    }

    /** The shown text view of v (or v itself) whose text is text, or null. */
    public static TextView shown(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = shown(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }
}
