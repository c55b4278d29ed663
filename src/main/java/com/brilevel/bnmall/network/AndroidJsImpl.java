/*
 * JavaScript bridge for a WebView hosted in WebViewActivity. Each @JavascriptInterface method
 * takes a JSON string from the page and parses it with the shared ObjectMapper from Network. It
 * then does a native action, such as a dialog, a network call, navigation, payment or location,
 * and reports back by running the JavaScript function named by the callback argument through
 * Utils.runJSCallback. WebView calls these methods on a background thread, so UI work is posted
 * with runOnUiThread. Several methods read or write process-wide static state in LocationHelper,
 * InitStoreModel.paramMap and CartNumChangeNoticUtils, so the page and native screens see the same
 * cart count and location.
 */
package com.brilevel.bnmall.network;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.XApplication;
import com.brilevel.bnmall.common.Config;
import com.brilevel.bnmall.common.Constants;
import com.brilevel.bnmall.model.ReqBaseModel;
import com.brilevel.bnmall.model.RespBaseModel;
import com.brilevel.bnmall.model.ShareInfoModel;
import com.brilevel.bnmall.model.UserLoginInfo;
import com.brilevel.bnmall.model.XRequest;
import com.brilevel.bnmall.model.hybrid.AlertDialogModel;
import com.brilevel.bnmall.model.hybrid.InitStoreModel;
import com.brilevel.bnmall.model.hybrid.SetTitleModel;
import com.brilevel.bnmall.model.hybrid.UpdateStoreModel;
import com.brilevel.bnmall.model.mainscreen.LocationModel;
import com.brilevel.bnmall.network.exception.ApiException;
import com.brilevel.bnmall.network.func.ApiTransformer;
import com.brilevel.bnmall.network.rx.RespObserver;
import com.brilevel.bnmall.ui.MainActivity;
import com.brilevel.bnmall.ui.WebViewActivity;
import com.brilevel.bnmall.ui.authentication.AuthenticationActivity;
import com.brilevel.bnmall.ui.mainscreen.homepage.LocationHelper;
import com.brilevel.bnmall.utils.CartNumChangeNoticUtils;
import com.brilevel.bnmall.utils.MD5Util;
import com.brilevel.bnmall.utils.PDFDownloader;
import com.brilevel.bnmall.utils.PayUtil;
import com.brilevel.bnmall.utils.ToastUtil;
import com.brilevel.bnmall.utils.Utils;
import com.brilevel.bnmall.widget.dialog.NormalDialog;
import com.brilevel.bnmall.widget.dialog.ShareDialogFragment;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class AndroidJsImpl {

    private final Context mAppContext;
    private final Context mContext;
    private final WebViewActivity mActivity;
    private final WebView mWebView;

    /**
     * The context is cast to WebViewActivity, so passing any other Context throws
     * ClassCastException at construction; the activity, the WebView and the application context
     * are kept for every later bridge call.
     */
    public AndroidJsImpl(Context context, WebView webView) {
        mContext = context;
        mActivity = (WebViewActivity) context;
        mWebView = webView;
        mAppContext = context.getApplicationContext();
    }

    /**
     * 显示alertView
     */
    @JavascriptInterface
    public void alertWithParamsAndCallback(String model, final String callback) throws IOException {
        // JSON parsing happens on the bridge thread before any UI work, so malformed input throws
        // IOException and no dialog appears.
        ObjectMapper objectMapper = Network.ins().objectMapper();
        final AlertDialogModel alertDialogModel = objectMapper.readValue(model, AlertDialogModel.class);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final NormalDialog dialog = new NormalDialog(mContext);
                dialog.show();
                if (!TextUtils.isEmpty(alertDialogModel.title)) {
                    dialog.setTitle(alertDialogModel.title);
                }
                dialog.setContent(alertDialogModel.content);
                // Button layout depends on which labels are present. With both labels, right is
                // the confirm button and reports "rightButton", and left is the cancel button and
                // reports "leftButton". With only a left label, that label goes on the confirm
                // button and still reports "leftButton". With neither, the default confirm button
                // reports "leftButton". Every listener dismisses the dialog after the callback.
                if (alertDialogModel.leftButton != null && alertDialogModel.rightButton != null) {
                    dialog.setCancelText(alertDialogModel.leftButton);
                    dialog.setConfirmText(alertDialogModel.rightButton);
                    dialog.setPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Utils.runJSCallback(mActivity, mWebView, callback, "rightButton");
                            dialog.dismiss();
                        }
                    });
                    dialog.setNegativeListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Utils.runJSCallback(mActivity, mWebView, callback, "leftButton");
                            dialog.dismiss();
                        }
                    });
                } else if (alertDialogModel.leftButton != null && alertDialogModel.rightButton == null) {
                    dialog.setConfirmText(alertDialogModel.leftButton);
                    dialog.setPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Utils.runJSCallback(mActivity, mWebView, callback, "leftButton");
                            dialog.dismiss();
                        }
                    });
                } else if (alertDialogModel.leftButton == null && alertDialogModel.rightButton == null) {
                    dialog.setPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Utils.runJSCallback(mActivity, mWebView, callback, "leftButton");
                            dialog.dismiss();
                        }
                    });
                }
            }
        });
    }

    /**
     * 设置渐变导航栏
     */
    @JavascriptInterface
    public void setNavStyleAndCallback(String model, String callback) throws IOException {
        // Returns without running the callback when the activity is gone, so the page gets no
        // reply in that case.
        if (mActivity == null || mActivity.isDestroyed()) return;
        ObjectMapper objectMapper = Network.ins().objectMapper();
        final SetTitleModel setTitleModel = objectMapper.readValue(model, SetTitleModel.class);
        // Parsing happens here; toolbar styling and any use of the callback name are left to the
        // activity.
        mActivity.setToolBarByH5(setTitleModel, callback);
    }

    /**
     * 请求网络
     */
    @JavascriptInterface
    public void postRequestAndCallback(String model, final String callback) throws IOException {
        // Exits silently for a destroyed activity, before any parsing or request.
        if (mActivity == null || mActivity.isDestroyed()) return;
        ObjectMapper objectMapper = Network.ins().objectMapper();
        // Expects an object with a string "url" and an object "params". A missing key makes get
        // return null, and the following dereference or cast throws on the bridge thread.
        ObjectNode map = objectMapper.readValue(model, ObjectNode.class);
        final String url = map.get("url").asText();
        final ObjectNode params = (ObjectNode) map.get("params");
        ReqBaseModel baseModel = new ReqBaseModel();
        // Serializes a fresh ReqBaseModel and merges its fields into params with setAll, which
        // overwrites same-named keys; if the page sent a key that ReqBaseModel also has, the
        // native value wins.
        ObjectNode baseMap = objectMapper.readValue(objectMapper.writeValueAsString(baseModel), ObjectNode.class);
        params.setAll(baseMap);

        Logger.d("url:" + url);
        // 去掉H5传入的 /los/ 前缀
        String fixUrl = url;
        // Strips the prefix so the path is relative to the API base; for example "/los/order/list"
        // becomes "order/list". replace removes every occurrence, not only the leading one.
        if (url.startsWith("/los/")) {
            fixUrl = url.replace("/los/", "");
        }
        // The loading indicator and the default error handler are both turned off, so the page
        // controls its own spinner and every failure reaches onError below.
        Network.api().query(fixUrl, new XRequest(params))
                .compose(new ApiTransformer<RespBaseModel>(mActivity))
                .subscribe(new RespObserver<RespBaseModel>(mActivity) {

                    @Override
                    public void onResponse(RespBaseModel data) {
                        doNetWorkJSCallback(callback, data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors reach the page as an empty result plus a code and message. An
                        // ApiException passes the server's code and message through; any other
                        // throwable is reported as "999999" with NetworkHelper's text.
                        super.onError(e);
                        if (e instanceof ApiException) {
                            ApiException that = (ApiException) e;
                            Utils.runJSCallback(mActivity, mWebView, callback, "", that.responseCode, that.getMessage());
                        } else {
                            Utils.runJSCallback(mActivity, mWebView, callback, "", "999999", NetworkHelper.handlerResponseError(e));
                        }
                    }
                }.showLoadingIndicator(false).useDefaultErrorHandler(false));
    }

    /**
     * Passes the page only the "model" object from the raw response JSON in data.jsonStr. A null
     * response sends no callback at all.
     */
    private void doNetWorkJSCallback(String jsFunctionName, RespBaseModel data) {
        if (data == null) return;
        String model;
        try {
            ObjectNode modelMap = Network.ins().objectMapper().readValue(data.jsonStr, ObjectNode.class);
            // If "model" is missing or not an object, the resulting NullPointerException or
            // ClassCastException is caught below and reported as code "999999".
            model = ((ObjectNode) modelMap.get("model")).toString();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            Utils.runJSCallback(mActivity, mWebView, jsFunctionName, "", "999999", NetworkHelper.handlerResponseError(e));
            return;
        }
        Utils.runJSCallback(mActivity, mWebView, jsFunctionName, model);
    }

    /**
     * toast
     */
    @JavascriptInterface
    public void makeToast(final String msg) {
        // Toasts need the UI thread, while bridge calls arrive on a background thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showShortToast(msg);
            }
        });
    }

    /**
     * 页面跳转（购物车、首页）
     */
    @JavascriptInterface
    public void gotoPageAndCallback(String pageID, String callback) throws IOException {
        // Expects {"pageID": ...}. Only "shopcart" (tab 2) and "home" (tab 0) do anything, and any
        // other id is ignored without a callback.
        ObjectNode map = Network.ins().objectMapper().readValue(pageID, ObjectNode.class);
        String pageId = map.get("pageID").asText();
        if (pageId == null) return;
        Intent intent = new Intent();
        switch (pageId) {
            case "shopcart":
                // MainActivity is started on the chosen tab, and then this web screen finishes so
                // Back does not return to it.
                intent.setClass(mActivity, MainActivity.class);
                intent.putExtra("EXTRA_SELECT_TAB_INDEX", 2);
                mContext.startActivity(intent);
                mActivity.finish();
                break;
            case "home":
                intent.setClass(mActivity, MainActivity.class);
                intent.putExtra("EXTRA_SELECT_TAB_INDEX", 0);
                mContext.startActivity(intent);
                mActivity.finish();
                break;
        }
    }

    /**
     * 显示菊花
     */
    @JavascriptInterface
    public void showWaitView(final String isShow) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // "1" shows the progress bar and "0" hides it. Any other value, or a finishing
                // activity, does nothing.
                if (!mActivity.isFinishing()) {
                    if ("1".equals(isShow)) {
                        mActivity.showLoadingProgressBar(true, null);
                    } else if ("0".equals(isShow)) {
                        mActivity.showLoadingProgressBar(false, null);
                    }
                }
            }
        });
    }

    @JavascriptInterface
    public void checkLogin(final String callback) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reports "1" when logged in and "0" otherwise.
                boolean isLogin = UserLoginInfo.getInstance().isLogin();
                String state = isLogin ? "1" : "0";
                Utils.runJSCallback(mActivity, mWebView, callback, state);
            }
        });
    }

    @JavascriptInterface
    public void login(String callback) {
        ((WebViewActivity) mContext).setLoginCallback(callback);
        // The callback name is handed to the host activity before the login screen opens; this
        // method never runs the callback itself.
        mContext.startActivity(new Intent(mContext, AuthenticationActivity.class));
    }

    /**
     * 设置分享信息
     */
    @JavascriptInterface
    public void shareAndCallback(String model, String callback) throws IOException {
        ObjectMapper objectMapper = Network.ins().objectMapper();

        // Malformed JSON throws before the share dialog opens; on success the parsed share data
        // goes to a ShareDialogFragment on the activity's fragment manager.
        final ShareInfoModel shareInfo = objectMapper.readValue(model, ShareInfoModel.class);
        // 显示分享dialog
        ShareDialogFragment.show(mActivity.getSupportFragmentManager(), shareInfo);
    }

    /**
     * 下载pdf
     */
    @JavascriptInterface
    public void downloadPDF(String model, String callback) {
        // 判断是否已下载 ,通过网络地址的md5来作为文件名
        final String fileName = MD5Util.md5Hex(model) + ".pdf";
        // The file name is the MD5 hex of the URL string plus ".pdf", stored under the app files
        // directory joined with PDF_CACHE. The same URL always maps to the same file, which is
        // what makes the exists check below work as a cache.
        final File file = new File(mActivity.getFilesDir().getAbsolutePath() + Constants.DirName.PDF_CACHE + fileName);
        // 已下载则提示保存路径
        if (file.exists()) {
            // A cached file is not downloaded again; the user only sees where it is.
            ToastUtil.showShortToast("文件成功保存在" + file.getAbsolutePath());
        } else {
            // Otherwise PDFDownloader, with the URL, type "TYPE_URL" and target path, shows the
            // download UI and writes the file to that path.
            new PDFDownloader.Builder(mActivity)
                    .setUrl(model)
                    .setType("TYPE_URL")
                    .setFileName(fileName)
                    .setPath(file.getPath())
                    .build()
                    .show();
        }
    }

    /**
     * 关闭webview
     */
    @JavascriptInterface
    public void closeWebView() {
        mActivity.finish();
    }

    @JavascriptInterface
    public void payByNativeAndCallback(String model, final String callback) {
        // Payment has three outcomes. On finish, the callback runs with no data. On cancel, a
        // toast appears, and the callback runs only when Config.NOT_PRODUCT is set. When payment
        // is unsupported, only a toast appears and the page gets no callback.
        PayUtil.pay(model, mActivity, new PayUtil.PayResultListener() {
            @Override
            public void onPayFinish() {
                Utils.runJSCallback(mActivity, mWebView, callback);
            }

            @Override
            public void onPayCancel() {
                ToastUtil.showShortToast(mContext.getString(R.string.pay_cancel));
                if (Config.NOT_PRODUCT) {
                    Utils.runJSCallback(mActivity, mWebView, callback);
                }
            }

            @Override
            public void onPayUnSupport() {
                ToastUtil.showShortToast(mContext.getString(R.string.pay_un_support));
            }
        });
    }

    /**
     * 初始化参数
     * @param callback 回调
     */
    @JavascriptInterface
    public void initStore(String callback) throws JsonProcessingException {
        // paramMap is static and shared, so entries written here persist across calls and pages.
        // adcode and street are refreshed only when a location is known, so otherwise earlier
        // values stay in the map. The map is then serialized to JSON for the callback.
        InitStoreModel.paramMap.put("cartNum", CartNumChangeNoticUtils.getTotalNum());
        if (LocationHelper.locationModel != null) {
            InitStoreModel.paramMap.put("adcode", LocationHelper.locationModel.adcode);
            InitStoreModel.paramMap.put("street", LocationHelper.locationModel.street);
        }
        String model = Network.ins().objectMapper().writeValueAsString(InitStoreModel.paramMap);
        Utils.runJSCallback(mActivity, mWebView, callback, model);
    }

    @JavascriptInterface
    public void updateStore(String model) throws IOException {
        // Applies page-side state changes to the shared native state; this method has no callback.
        UpdateStoreModel value = Network.ins().objectMapper().readValue(model, UpdateStoreModel.class);
        if (!TextUtils.isEmpty(value.cartNum)) {
            // cartNum must be a decimal integer string, because Integer.parseInt throws
            // NumberFormatException otherwise; for example "3" sets the shared total to 3.
            CartNumChangeNoticUtils.setTotalNum(Integer.parseInt(value.cartNum));
        }
        // Location is replaced only when both coordinates are present. It is marked successful,
        // and a local broadcast then tells in-app listeners that the location status changed.
        if (!TextUtils.isEmpty(value.latitude) && !TextUtils.isEmpty(value.longitude)) {
            LocationHelper.locationState = LocationHelper.LOCATION_STATE_SUCCESS;
            LocationHelper.locationModel = new LocationModel();
            LocationHelper.locationModel.adcode = value.adcode;
            LocationHelper.locationModel.latitude = value.latitude;
            LocationHelper.locationModel.longitude = value.longitude;
            LocationHelper.locationModel.street = value.street;
            LocationHelper.locationModel.contactId = value.contactId;
            LocalBroadcastManager.getInstance(XApplication.getInstance().getApplicationContext()).sendBroadcast(new Intent("com.brilevel.bnmall.action.location_status_changed"));
        }
    }

    @JavascriptInterface
    public void getLocationAndCallback(String model, final String callback) {
        // On success the page receives {"latitude": ..., "longitude": ...}. If serialization
        // fails, the callback gets an empty string. If either coordinate is empty, the callback
        // gets an empty result and the error message.
        LocationHelper.getInstance().startLocationByH5(new LocationHelper.H5LocationListener() {
            @Override
            public void onLocationComplete(String latitude, String longitude, String errorMsg) {
                // 定位成功时才写入数据
                if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                    ObjectMapper mapper = Network.ins().objectMapper();
                    Map<String, String> map = new HashMap<>();
                    map.put("latitude", latitude);
                    map.put("longitude", longitude);
                    String s = "";
                    try {
                        s = mapper.writeValueAsString(map);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Utils.runJSCallback(mActivity, mWebView, callback, s);
                } else {
                    Utils.runJSCallback(mActivity, mWebView, callback, "", errorMsg);
                }
            }
        });
    }

    @JavascriptInterface
    public void toggleMaskViewOnNavbar(final String model) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only "1" makes the title bar translucent; any other value, null included, turns
                // it off.
                mActivity.setTitleTranslucent("1".equals(model));
            }
        });
    }
}
