/*
 * Forwards analytics calls to the Umeng SDK. init sets it up for a phone device and the normal
 * scenario type. The event calls report an event id, optionally with a label, using
 * XApplication.getInstance() as the context. The remaining methods pass activity and page
 * lifecycle points straight through.
 */
package com.brilevel.bnmall.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import com.brilevel.bnmall.XApplication;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class UmengUtils {

    public static void onEvent(@NonNull String eventId) {
        MobclickAgent.onEvent(XApplication.getInstance(), eventId);
    }

    public static void onEvent(@NonNull String eventId, @NonNull String label) {
        MobclickAgent.onEvent(XApplication.getInstance(), eventId, label);
    }

    public static void init() {
        UMConfigure.init(XApplication.getInstance(), UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setScenarioType(XApplication.getInstance(), MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    public static void onResume(@NonNull Context context) {
        MobclickAgent.onResume(context);
    }

    public static void onPause(@NonNull Context context) {
        MobclickAgent.onPause(context);
    }

    /**
     * Paired with onPageEnd using the same pageName to measure time spent on a page.
     */
    public static void onPageStart(@NonNull String pageName) {
        MobclickAgent.onPageStart(pageName);
    }

    public static void onPageEnd(@NonNull String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }

}
