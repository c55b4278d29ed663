/*
 * Keeps the access token, a show-dialog flag and profile fields in the private SharedPreferences
 * file user_info_pref. Each getter and setter opens that file by name. Each setter writes one key
 * through its own editor with apply(), which updates memory at once and saves to disk in the
 * background. Missing values read as null for the token, false for the flag and an empty string
 * for the profile fields.
 */
package com.brilevel.bnmall.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class UserInfoStore {

    private static final String PREF_NAME = "user_info_pref";

    private static final String KEY_ACCESS_TOKEN = "access_token";

    private static final String KEY_SHOW_DIALOG = "show_dialog";

    private static final String KEY_NICK_NAME = "nickname";


    private static final String KEY_SEX = "sex";


    /**
     * The stored key string must stay as spelled; changing it would leave values saved under the
     * old key unread.
     */
    private static final String KEY_BRITHDAY = "brithday";


    private static final String KEY_HEADIMG = "head";


    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getPreferencesEditor(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
    }

    public static String getAccessToken(Context context) {
        return getPreferences(context).getString(KEY_ACCESS_TOKEN, null);
    }

    public static void setAccessToken(Context context, String value) {
        getPreferencesEditor(context).putString(KEY_ACCESS_TOKEN, value).apply();
    }

    public static void clearAccessToken(Context context) {
        // Putting null removes the key, so getAccessToken then falls back to its null default.
        getPreferencesEditor(context).putString(KEY_ACCESS_TOKEN, null).apply();
    }

    public static boolean getShowDialog(Context context) {
        return getPreferences(context).getBoolean(KEY_SHOW_DIALOG, false);
    }

    public static void setShowDialog(Context context, boolean value) {
        getPreferencesEditor(context).putBoolean(KEY_SHOW_DIALOG, value).apply();
    }

    public static String getNickname(Context context) {
        return getPreferences(context).getString(KEY_NICK_NAME, "");
    }

    public static void setNickname(Context context, String value) {
        getPreferencesEditor(context).putString(KEY_NICK_NAME, value).apply();
    }

    public static String getSex(Context context) {
        return getPreferences(context).getString(KEY_SEX, "");
    }

    public static void setSex(Context context, String value) {
        getPreferencesEditor(context).putString(KEY_SEX, value).apply();
    }

    public static String getBrithday(Context context) {
        return getPreferences(context).getString(KEY_BRITHDAY, "");
    }

    public static void setBrithday(Context context, String value) {
        getPreferencesEditor(context).putString(KEY_BRITHDAY, value).apply();
    }

    public static String getHeadImg(Context context) {
        return getPreferences(context).getString(KEY_HEADIMG, "");
    }

    public static void setHeadImg(Context context, String value) {
        getPreferencesEditor(context).putString(KEY_HEADIMG, value).apply();
    }

    /**
     * Wipes every key in the file, including the token and the show-dialog flag, not only the
     * profile fields.
     */
    public static void clear(Context context) {
        getPreferencesEditor(context).clear().apply();
    }
}
