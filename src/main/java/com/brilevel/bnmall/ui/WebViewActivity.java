/*
 * Hosts an H5 page in a WebView with a title bar the page can drive through the BNRETAILNA
 * JavaScript bridge. onCreate configures the WebView, registers a login-status receiver and loads
 * the intent's URL with device and version parameters appended. Back presses go to a
 * page-registered JS callback first, then WebView history, then normal closing. A login callback
 * set by the page waits until a login broadcast marks it pending and the next onResume runs it
 * once. Load errors swap the WebView for a no-network layout whose button closes the screen.
 */
package com.brilevel.bnmall.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.model.hybrid.InitStoreModel;
import com.brilevel.bnmall.model.hybrid.SetTitleModel;
import com.brilevel.bnmall.network.AndroidJsImpl;
import com.brilevel.bnmall.utils.AndroidUtils;
import com.brilevel.bnmall.utils.Utils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends BaseTitleActivity {
    /**
     * Intent extra keys read in onCreate: EXTRA_URL is the page to load, EXTRA_PARAMS an optional
     * HashMap of query parameters, EXTRA_TITLE the title, EXTRA_INIT_H5_STORE a HashMap merged
     * into InitStoreModel.paramMap.
     */
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_PARAMS = "params";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_INIT_H5_STORE = "EXTRA_INIT_H5_STORE";

    private static final int STATISTICS_TYPE_PAGE = 0;
    private static final int STATISTICS_TYPE_RESOURCE = 1;

    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.ll_no_wifi)
    LinearLayout mNoWifiLayout;
    @BindView(R.id.btn_no_wifi)
    TextView mBtnNoWifi;
    @BindView(R.id.web_pro_bar)
    ProgressBar mProgressBar;

    /**
     * JS callback names supplied by the page; null means none, so the matching button or login
     * event falls back to native behavior or is ignored.
     */
    private String mLoginCallback;
    private String mOnBackPressedCallback;
    private String mOnRightTextCallback;
    private String mOnRightImgCallback;

    /**
     * Title from the intent or from the page's last setToolBarByH5 call; it is reapplied in
     * onPageFinished after every load.
     */
    private String mTitle;

    private boolean mPageFinished = false;
    private boolean mPageError = false;
    /**
     * True while network images are blocked; the first progress report of 100 clears it and
     * unblocks images, so page text appears before images are fetched.
     */
    boolean mBlockLoadingNetworkImage = false;

    /**
     * Set by the login broadcast only when mLoginCallback exists, and consumed in onResume.
     */
    private boolean mPendingLoginAction = false;

    private WebLoadListener mWebLoadListener;
    private long mPageLoadStartTime = 0;
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private boolean mShouldOpenScannerWhenClose = false;//用来控制扫一扫退出webView,是否去打开二维码

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.webview_main);

        // The base screen's pull-to-refresh, when present, is turned off for web pages.
        if (mSwipeRefresh != null) {
            mSwipeRefresh.setEnabled(false);
        }

        WebSettings settings = mWebView.getSettings();

        // Password saving is switched off only up to API 18.
        if (android.os.Build.VERSION.SDK_INT <= 18) {
            settings.setSavePassword(false);
        }
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        settings.setUseWideViewPort(true);
        settings.setSupportZoom(false);
        settings.setJavaScriptEnabled(true);
        // Network images stay blocked until progress reaches 100; see onProgressChanged.
        settings.setBlockNetworkImage(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 on, HTTP sub-resources are never loaded into an HTTPS page.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // Appends a marker to the default user agent so the page can tell it is running inside
        // this app.
        String userAgent = settings.getUserAgentString() + " bnretail_native_android";
        settings.setUserAgentString(userAgent);

        mBlockLoadingNetworkImage = true;
        // 移除系统默认注入的 JS 接口
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");

        int sdkVersion = Build.VERSION.SDK_INT;

        // Exposes AndroidJsImpl to page scripts as window.BNRETAILNA; it receives this activity
        // and the WebView, and is removed again in onDestroy.
        mWebView.addJavascriptInterface(new AndroidJsImpl(this, mWebView), "BNRETAILNA");
        mWebView.setWebChromeClient(new WebChromeClient() {


            @Override
            public void onExceededDatabaseQuota(String url, String databaseIdentifier,
                                                long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
                // Grants double the estimated size, e.g. an estimated 5 MB yields a 10 MB quota.
                quotaUpdater.updateQuota(2 * estimatedSize);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (isFinishing()) {
                    return;
                }
                // The bar shows only strictly between 0 and 100, so it is hidden both at 0 and
                // once loading completes.
                if (newProgress > 0 && newProgress < 100) {
                    mProgressBar.setVisibility(View.VISIBLE);
                } else {
                    mProgressBar.setVisibility(View.GONE);
                }
                mProgressBar.setProgress(newProgress);

                // Runs once per activity: after the flag is cleared, later loads leave images
                // unblocked.
                if (newProgress >= 100 && mBlockLoadingNetworkImage) {
                    mWebView.getSettings().setBlockNetworkImage(false);
                    mBlockLoadingNetworkImage = false;
                }
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (isFinishing()) {
                    return;
                }
                // Replaces the WebView with the no-network layout and marks mPageError before the
                // listener hears of the error.
                updateView(false);
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (mWebLoadListener != null) {
                    mWebLoadListener.onReceivedError(view, errorCode, description, failingUrl);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                if (isFinishing()) {
                    return;
                }
                // The default handler cancels the load rather than proceeding past the SSL error;
                // the listener is not told.
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isFinishing()) {
                    return super.shouldOverrideUrlLoading(view, url);
                }
                // tel: links open the dialer with the number filled in and return true so the
                // WebView does not load them; any other URL clears mPageError and returns false so
                // the WebView loads it itself.
                if (!TextUtils.isEmpty(url) && url.startsWith("tel:")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else {
                    mPageError = false;
                    return false;
                }
            }

            // Both interception overrides pass every request through unchanged.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view,
                                                              WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Start time is recorded here and reset to 0 in onPageFinished.
                mPageLoadStartTime = System.currentTimeMillis();
                super.onPageStarted(view, url, favicon);
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //H5 导致的title重设为原始状态
                setTvTitleText(mTitle);
                if (mPageLoadStartTime > 0) {
                    mPageLoadStartTime = 0;
                }
                // The title reset above runs even while finishing, but the subclass hook and
                // listener are skipped.
                if (isFinishing()) {
                    return;
                }
                WebViewActivity.this.onPageFinished(view, url);
                if (mWebLoadListener != null) {
                    mWebLoadListener.onPageFinished(view, url);
                }
            }
        });

        // Listens locally for login status changes so a pending page login callback can run;
        // unregistered in onDestroy.
        IntentFilter filter = new IntentFilter("com.brilevel.bnmall.action.login_status_changed");
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);

        Intent intent = getIntent();
        if (intent != null) {
            Bundle data = intent.getExtras();
            if (data != null) {
                // Store params are merged before the page starts loading.
                setInitStoreParams(data.getSerializable(EXTRA_INIT_H5_STORE));
                String url = data.getString(EXTRA_URL);
                mTitle = data.getString(EXTRA_TITLE);
                Serializable ser = data.getSerializable(EXTRA_PARAMS);
                HashMap<String, String> paramMap = null;
                if (ser instanceof HashMap) {
                    paramMap = (HashMap<String, String>) ser;
                }
                // A missing or non-HashMap params extra becomes an empty map, so the four fixed
                // parameters below are always added.
                if (paramMap == null) {
                    paramMap = new HashMap<>();
                }
                paramMap.put("_channel_id", "02");
                paramMap.put("_deviceId", AndroidUtils.getDeviceId());
                paramMap.put("_client_version_no", AndroidUtils.getVersionName());
                paramMap.put("_sdk_version", Integer.toString(android.os.Build.VERSION.SDK_INT));
                // With no URL extra nothing loads, but the title and scanner flag are still read.
                if (url != null) {
                    String finalUrl = Utils.addUrlParams(url, paramMap);
                    mWebView.loadUrl(finalUrl);
                }
                if (mTitle != null) {
                    setTvTitleText(mTitle);
                }
                // Read by onDestroy to decide whether to reopen the scanner screen.
                mShouldOpenScannerWhenClose = data.getBoolean("shouldOpenScannerWhenClose", false);
            }
        }
    }

    /**
     * Merges a HashMap extra into the static InitStoreModel.paramMap, overwriting keys already
     * there; null or any other type adds nothing.
     */
    private void setInitStoreParams(Serializable search) {
        HashMap<String, String> paramMap = null;
        if (search instanceof HashMap) {
            paramMap = (HashMap<String, String>) search;
        }

        if (paramMap == null) {
            paramMap = new HashMap<>();
        }
        InitStoreModel.paramMap.putAll(paramMap);
    }

    @Override
    public void titleImgBackClick() {
        // Unlike the system back key, the title-bar back button finishes the screen when neither a
        // JS callback nor WebView history consumes it.
        if (!handleBackPressed()) {
            finish();
        }
    }

    /**
     * Only a login-status broadcast with isLogin true and a registered mLoginCallback has an
     * effect; the callback itself runs later in onResume.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if ("com.brilevel.bnmall.action.login_status_changed".equals(action)) {
                    boolean isLogin = intent.getBooleanExtra("isLogin", false);
                    if (isLogin) {
                        // 登录成功后，等待页面恢复时再执行登录回调
                        if (mLoginCallback != null) {
                            mPendingLoginAction = true;
                        }
                    }
                }

            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Runs the login callback once and clears it, so later resumes or broadcasts do nothing
        // until the page sets a new callback.
        if (mLoginCallback != null) {
            if (mPendingLoginAction) {
                mPendingLoginAction = false;
                Utils.runJSCallback(this, mWebView, mLoginCallback);
                mLoginCallback = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Detaching the bridge and both clients keeps page events from reaching this activity
        // after it is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        if (mWebView != null) {
            mWebView.removeJavascriptInterface("BNRETAILNA");
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
        }

        if (mShouldOpenScannerWhenClose) {//在WebView退出的时候，控制是否去重新打开二维码扫描页
            Intent intent = new Intent(this, ShopScanPurchaseActivity.class);
            startActivity(intent);

        }
        super.onDestroy();
    }

    @OnClick(R.id.btn_no_wifi)
    public void onBtnNoWifiClick() {
        finish();
    }

    /**
     * true shows the WebView and hides the no-network layout; false does the reverse and sets
     * mPageError.
     */
    private void updateView(boolean pageFinished) {
        if (pageFinished) {
            mNoWifiLayout.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
        } else {
            mNoWifiLayout.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.GONE);
            mPageError = true;

        }
    }

    @Override
    public void onBackPressed() {
        // Order: pop a fragment if any, then let handleBackPressed try the JS callback and WebView
        // history, and only then close normally.
        if (getSupportFragmentManager().popBackStackImmediate()) {
        } else if (handleBackPressed()) {

        } else {
            super.onBackPressed();
        }
    }

    /**
     * Returns true when back was consumed. A page callback takes priority over history and
     * receives "leftBtn"; the title bar is made opaque on every call, even when false is returned.
     */
    private boolean handleBackPressed() {
        // webView返回时取消titleBar的透明态
        setTitleTranslucent(false);
        if (mOnBackPressedCallback != null) {
            Utils.runJSCallback(this, mWebView, mOnBackPressedCallback, "leftBtn");
            return true;
        } else if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    /**
     * Stored until a login broadcast and the following onResume run it.
     */
    public void setLoginCallback(String loginCallback) {
        mLoginCallback = loginCallback;
    }

    /**
     * Applies a page's title-bar request on the UI thread, skipping it once the activity is
     * destroyed. Each call first clears the right text, right image and all three stored
     * callbacks, so settings from an earlier page do not linger. The one callback is then bound to
     * each right button the model names and, when leftBtnStyle is "1", to back, with "rightBtn" or
     * "leftBtn" passed so the page can tell them apart.
     */
    public void setToolBarByH5(final SetTitleModel model, final String callback) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isDestroyed()) {
                    return;
                }
                setNavBarStyle(model.navBarStyle);
                mTitle = model.title;
                setTvTitleText(mTitle);
                setTvRightText(null);
                setImgRightDrawable("");
                mOnRightImgCallback = null;
                mOnRightTextCallback = null;
                mOnBackPressedCallback = null;

                Map<String, String> rightButtonStyle = model.rightButtonStyle;
                if (rightButtonStyle != null) {
                    if (!TextUtils.isEmpty(rightButtonStyle.get("name"))) {
                        setTvRightText(rightButtonStyle.get("name"));
                        mOnRightTextCallback = callback;
                    }

                    if (!TextUtils.isEmpty(rightButtonStyle.get("imageUrl"))) {
                        setImgRightDrawable(rightButtonStyle.get("imageUrl"));
                        mOnRightImgCallback = callback;
                    }
                }

                if ("1".equals(model.leftBtnStyle)) { // 左侧带回调的返回按键
                    mOnBackPressedCallback = callback;
                }
            }
        });

    }

    @Override
    public void titleTvRightClick() {
        // Does nothing unless setToolBarByH5 registered a right-text callback.
        if (mOnRightTextCallback != null) {
            Utils.runJSCallback(this, mWebView, mOnRightTextCallback, "rightBtn");
        }
    }

    @Override
    public void titleImgRightClick() {
        if (mOnRightImgCallback != null) {
            Utils.runJSCallback(this, mWebView, mOnRightImgCallback, "rightBtn");
        }
    }

    @Override
    public String getStatusBarStyle() {
        return "STYLE_STATUS_BAR_WHITE";
    }

    /**
     * Lets code outside the WebView client show the no-network layout.
     */
    public void loadFail() {
        updateView(false);
    }

    /**
     * Hook run after each page load while not finishing; it only sets mPageFinished and is
     * protected so subclasses can extend it.
     */
    protected void onPageFinished(WebView view, String url) {
        mPageFinished = true;
    }

    /**
     * The listener gets page-finished and load-error events after this class's own handling; null
     * stops forwarding.
     */
    protected void setWebLoadListener(WebLoadListener listener) {
        mWebLoadListener = listener;
    }
}
