package com.brilevel.bnmall.ui;

import android.support.v4.app.Fragment;

import com.brilevel.bnmall.AppTestBase;
import com.brilevel.bnmall.ui.mainscreen.homepage.HomePageFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

public class AppShellTest extends AppTestBase {

    @Test
    public void launchEndsOnMainActivityWithHomeTab() {
        SplashActivity2 splash = Robolectric.buildActivity(SplashActivity2.class).setup().get();
        MainActivity main = startNext(splash, MainActivity.class);
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("tab_fragment0") != null);
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("tab_fragment0");
        assertTrue(home instanceof HomePageFragment);
        assertTrue(home.isVisible());
    }
}
