package com.brilevel.bnmall.utils;

import com.brilevel.bnmall.XApplication;

/**
 * Network state through the application context.
 */
public class NetworkUtils {

    private NetworkUtils() {
    }

    public static boolean isConnected() {
        return AndroidUtils.isNetworkConnected(XApplication.getInstance());
    }
}
