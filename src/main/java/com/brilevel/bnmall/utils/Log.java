/*
 * Logs at debug level, passing the text "null" in place of a null message.
 */
package com.brilevel.bnmall.utils;

/**
 * Wrapper of android.util.Log.
 */
public class Log {

    private Log() {
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg == null ? "null" : msg);
    }
}
