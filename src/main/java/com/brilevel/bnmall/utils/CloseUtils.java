package com.brilevel.bnmall.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * Quiet closing of streams.
 */
public class CloseUtils {

    private CloseUtils() {
    }

    /**
     * Closes each non-null argument; failures are printed, not thrown.
     */
    public static void closeIO(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
