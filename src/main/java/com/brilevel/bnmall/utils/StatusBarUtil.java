/*
 * Gives an activity's status bar an opaque colour from Android 5.0; does nothing on earlier
 * versions or for a null activity.
 */
package com.brilevel.bnmall.utils;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour.
 */
public class StatusBarUtil {

    private StatusBarUtil() {
    }

    /**
     * Gives the status bar an opaque colour (from Android 5.0).
     */
    public static void setColorNoTranslucent(Activity activity, int color) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // The colour only shows with the translucent flag cleared and the window drawing system
        // bar backgrounds, so both flags are set before the colour.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
