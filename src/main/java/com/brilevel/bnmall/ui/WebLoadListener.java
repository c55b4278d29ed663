/*
 * Callback contract for page-finished, load-error and SSL-error events; WebViewActivity forwards
 * the first two to a listener set through setWebLoadListener.
 */
package com.brilevel.bnmall.ui;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

/**
 * Description: 网页加载情况的回调
 */
interface WebLoadListener {
    void onPageFinished(WebView view, String url);

    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

    void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error);
}
