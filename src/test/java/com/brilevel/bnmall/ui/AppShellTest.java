/*
 * Checks the app's launch path under Robolectric. The splash screen hands over to MainActivity,
 * whose first tab holds a visible home page. Left alone, the splash counts its skip button down
 * and finishes after three seconds of main-looper time.
 */
package com.brilevel.bnmall.ui;

import android.support.v4.app.Fragment;
import android.widget.Button;

import com.brilevel.bnmall.AppTestBase;
import com.brilevel.bnmall.R;
import com.brilevel.bnmall.ui.mainscreen.homepage.HomePageFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AppShellTest extends AppTestBase {

    @Test
    public void launchEndsOnMainActivityWithHomeTab() {
        MainActivity main = startNext(skipSplash(), MainActivity.class);
        // Tab fragments are tagged "tab_fragment" plus the tab index and appear only after the
        // looper runs, so the test waits for the tag before reading it.
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("tab_fragment0") != null);
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("tab_fragment0");
        assertTrue(home instanceof HomePageFragment);
        assertTrue(home.isVisible());
    }

    @Test
    public void splashCountsDownThreeSecondsBeforeMainActivity() {
        SplashActivity2 splash = Robolectric.buildActivity(SplashActivity2.class).setup().get();
        Button skip = splash.findViewById(R.id.btn_skip);
        // The label is filled in after setup, so the test waits for the first countdown text; at
        // that point nothing may have been started yet.
        waitUntil(() -> skip.getText().toString().startsWith("跳过 "));
        assertEquals("跳过 3", skip.getText().toString());
        assertNull(Shadows.shadowOf(splash).peekNextStartedActivity());
        // Exactly three seconds of looper time must be enough for the countdown to finish the
        // splash and start MainActivity.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        startNext(splash, MainActivity.class);
    }
}
