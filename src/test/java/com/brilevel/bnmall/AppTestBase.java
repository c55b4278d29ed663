package com.brilevel.bnmall;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import bnmall.server.MallServer;

import static org.junit.Assert.fail;

/**
 * Runs the app under Robolectric against stubs/server, started once per sandbox on a free loopback port;
 * the setting bnmall.server points every environment of common.Config at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static final MallServer server = startServer();

    private static MallServer startServer() {
        try {
            MallServer s = MallServer.start(0);
            System.setProperty("bnmall.server", "http://127.0.0.1:" + s.port() + "/");
            System.setProperty("bnmall.location.lat", "31.2317");
            System.setProperty("bnmall.location.lng", "121.4726");
            return s;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper and waits for the app's background work until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("condition not reached");
    }

    /** Starts the activity that the given activity asked the system to start. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A startNext(Activity from, Class<A> type) {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            fail("expected " + type.getSimpleName() + " to be started, was " + next);
        }
        ActivityController<A> controller = Robolectric.buildActivity(type, next).setup();
        return controller.get();
    }

    /** The texts of the shown views, in tree order, one line each. */
    public static String screenText(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
