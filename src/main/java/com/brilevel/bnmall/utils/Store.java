/*
 * Reads and writes a few app settings in one private SharedPreferences file, and keeps the current
 * store number only in a static field. Each access goes through the application context, so any
 * Context can be passed. Setters use apply, which writes to disk in the background while later
 * reads in the same process already see the new value.
 */
package com.brilevel.bnmall.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.brilevel.bnmall.common.Config;

public class Store {

    private static final String PREF_NAME = "setting_pref";

    private static final String KEY_LAST_LOGIN_ACCOUNT = "last_login_account";
    private static final String KEY_SEARCH_HISTORY = "search_history";
    private static final String KEY_ENVIRONMENT = "KEY_ENVIRONMENT";
    private static final String KEY_CURRENT_STORE_NO = "current_store_no";
    private static final String KEY_APP_GUIDE_VERSION = "app_guide_version";

    private static SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext()
                .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE, so this edits the same file the getter reads.
     */
    private static SharedPreferences.Editor getPreferencesEditor(Context context) {
        return context.getApplicationContext()
                .getSharedPreferences(PREF_NAME, 0)
                .edit();
    }

    /**
     * 上一次登录帐號
     * */
    public static String getLastLoginAccount(Context context) {
        // Returns null when no account has been saved yet.
        return getPreferences(context)
                .getString(KEY_LAST_LOGIN_ACCOUNT, null);
    }

    public static void setLastLoginAccount(Context context, String lastLoginAccount) {
        getPreferencesEditor(context)
                .putString(KEY_LAST_LOGIN_ACCOUNT, lastLoginAccount)
                .apply();
    }

    /**
     * 搜索历史
     */
    public static String getSearchHistory(Context context) {
        return getPreferences(context)
                .getString(KEY_SEARCH_HISTORY, null);
    }

    public static void setSearchHistory(Context context, String raw) {
        getPreferencesEditor(context)
                .putString(KEY_SEARCH_HISTORY, raw)
                .apply();
    }

    /**
     * 环境
     */
    public static void saveEnvironment(Context context, Config.Environment environment) {
        // Only the enum's ordinal is stored, so reordering Config.Environment changes what an
        // existing saved value means.
        getPreferencesEditor(context)
                .putInt(KEY_ENVIRONMENT, environment.ordinal())
                .apply();
    }

    public static Config.Environment loadEnvironment(Context context) {
        // With nothing saved the default ordinal is 1, the second declared environment.
        int ordinal = getPreferences(context)
                .getInt(KEY_ENVIRONMENT, 1);
        // A stored ordinal outside the enum's range throws ArrayIndexOutOfBoundsException here.
        return Config.Environment.values()[ordinal];
    }


    /**
     * 当前门店编号(仅保存在内存中)
     */
    private static String sCurrentStoreNo;

    /**
     * The context is not used; the value is null until set and is lost when the process ends,
     * since it never reaches the preferences file.
     */
    public static String getCurrentStoreNo(Context context) {
        return sCurrentStoreNo;
    }

    public static void setCurrentStoreNo(Context context, String storeNo) {
        sCurrentStoreNo = storeNo;
    }

    /**
     * 引导页的版本号
     */
    public static int getAppGuideVersionCode(Context context) {
        // Returns 0 when no guide version has been saved.
        return getPreferences(context)
                .getInt(KEY_APP_GUIDE_VERSION, 0);
    }

    public static void setAppGuideVersionCode(Context context, int version) {
        getPreferencesEditor(context)
                .putInt(KEY_APP_GUIDE_VERSION, version)
                .apply();
    }

}
