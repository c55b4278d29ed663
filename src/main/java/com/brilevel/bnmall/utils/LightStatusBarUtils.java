/*
 * Turns the LIGHT_STATUS_BAR system UI flag on or off on an activity's decor view, which turns the
 * status bar icons dark when on; does nothing below Android 6.0 or for a null activity.
 */
package com.brilevel.bnmall.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Switches the status bar icons between dark (light bar) and light.
 */
public class LightStatusBarUtils {

    private LightStatusBarUtils() {
    }

    public static void setLightStatusBar(Activity activity, boolean dark) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        // The current flags are read first so that only this one bit changes and the other system
        // UI flags survive.
        int flags = decorView.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
