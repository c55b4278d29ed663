package com.brilevel.bnmall.utils;

import android.os.Build;

/**
 * ROM capabilities.
 */
public class RomUtils {

    private RomUtils() {
    }

    /**
     * Dark status bar icons (SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) exist from Android 6.0.
     */
    public static boolean isLightStatusBarAvailable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
