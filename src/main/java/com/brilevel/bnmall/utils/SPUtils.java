/*
 * Lazily created singleton that reads and writes string and boolean values in one private
 * SharedPreferences file, opened once from the application instance.
 */
package com.brilevel.bnmall.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.brilevel.bnmall.XApplication;

/**
 * Singleton over the app's general SharedPreferences file.
 */
public class SPUtils {

    private static final String SP_NAME = "sp_utils";
    private static SPUtils sInstance;

    private final SharedPreferences mSp;

    private SPUtils(Context context) {
        mSp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that concurrent first calls create only one instance; XApplication's
     * instance must exist before the first call.
     */
    public static synchronized SPUtils getInstance() {
        if (sInstance == null) {
            sInstance = new SPUtils(XApplication.getInstance());
        }
        return sInstance;
    }

    public void put(String key, String value) {
        // apply writes to disk asynchronously, but the new value can be read at once through this
        // same SharedPreferences object.
        mSp.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        mSp.edit().putBoolean(key, value).apply();
    }

    /**
     * null when the key is not set.
     */
    public String getString(String key) {
        return mSp.getString(key, null);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mSp.getBoolean(key, defValue);
    }
}
