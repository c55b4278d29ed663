package com.brilevel.bnmall.utils;

import com.brilevel.bnmall.network.exception.NetworkNotConnectedException;
import com.brilevel.bnmall.widget.IExceptionView;

import java.io.IOException;

/**
 * Shows the error layout that fits a request failure.
 */
public class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Connection failures (no network, timeouts, I/O errors) show the network error layout;
     * anything else shows the data error layout.
     */
    public static void showErrorView(IExceptionView view, Throwable throwable) {
        if (view == null) {
            return;
        }
        if (throwable instanceof NetworkNotConnectedException || throwable instanceof IOException) {
            view.onNetworkError(throwable);
        } else {
            view.onDataError(throwable);
        }
    }

    /**
     * Shows the error layout only when show is true (e.g. a first load with its progress shown,
     * not a load-more).
     */
    public static void showErrorView(IExceptionView view, Throwable throwable, boolean show) {
        if (show) {
            showErrorView(view, throwable);
        }
    }
}
