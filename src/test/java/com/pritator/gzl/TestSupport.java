package com.pritator.gzl;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pritator.gzl.host.Backend;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the tests share: the backend stand-in, and waiting for the app's network answers. */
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
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper until the condition holds (network answers arrive on it), at most 10 s;
     * the looper's clock moves on with it, so delayed work runs too.
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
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
}
