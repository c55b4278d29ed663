/*
 * Drives WebViewActivity under Robolectric and calls its JavaScript bridge object directly, in
 * place of page script. Each test must call open() first: it builds the activity and fills the
 * shared fields that web(), lastCallback() and the bridge calls read. The app's answers to the
 * page are read back as the last script evaluated in the WebView, after the main looper has been
 * idled so that posted work has run. Server calls, SMS login, payment, sharing and downloads wait
 * through the inherited waitUntil polling and test server; dialogs, toasts and started activities
 * are read from Robolectric shadows.
 */
package com.brilevel.bnmall.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.EditText;

import com.brilevel.bnmall.AppTestBase;
import com.brilevel.bnmall.R;
import com.brilevel.bnmall.model.UserLoginInfo;
import com.brilevel.bnmall.network.AndroidJsImpl;
import com.brilevel.bnmall.network.BNUrl;
import com.brilevel.bnmall.ui.authentication.AuthenticationActivity;
import com.brilevel.bnmall.ui.authentication.QuickLoginFragment;
import com.brilevel.bnmall.utils.MD5Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** An H5 page in WebViewActivity calls the app through the JS object BNRETAILNA. */
public class WebBridgeJobsTest extends AppTestBase {

    /**
     * These three are replaced by each open() call and are null until it runs.
     */
    private ActivityController<WebViewActivity> controller;
    private WebViewActivity page;
    private AndroidJsImpl bridge;

    /** Opens an H5 page as the app does: WebViewActivity with the url (and title) extras. */
    private void open(String url, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        intent.putExtra(WebViewActivity.EXTRA_URL, url);
        // A null title leaves the extra out altogether rather than putting a null value under the
        // key.
        if (title != null) {
            intent.putExtra(WebViewActivity.EXTRA_TITLE, title);
        }
        // setup() runs create, start, postCreate, resume and visible, so the WebView exists and
        // has loaded its URL before the bridge is looked up.
        controller = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        page = controller.get();
        bridge = (AndroidJsImpl) web().getJavascriptInterface("BNRETAILNA");
    }

    private ShadowWebView web() {
        return Shadows.shadowOf(page.mWebView);
    }

    private static void idle() {
        // Runs the main-looper tasks that are due at the current clock time. Bridge answers and
        // local broadcasts are posted there, so checks that come before this see stale state.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the app last handed back to the page (BNRETAILHTML.nativeCallBack(...)). */
    private String lastCallback() {
        // This idles first, so an answer posted to the main thread has been evaluated. Until any
        // script has been evaluated, the shadow gives null, as the WeChat Pay check relies on.
        idle();
        return web().getLastEvaluatedJavascript();
    }

    @Test
    public void pageCallsServerApi() throws Exception {
        open(BNUrl.COUPON_URL, null);
        String loaded = web().getLastLoadedUrl();
        // The loaded URL must be the coupon URL plus a query string carrying _channel_id=02, so
        // the activity adds parameters to the URL it was given.
        assertTrue(loaded, loaded.startsWith(BNUrl.COUPON_URL + "?") && loaded.contains("_channel_id=02"));
        // The request JSON names a server path in url and its arguments in params. The answer
        // comes back asynchronously, hence the wait.
        bridge.postRequestAndCallback("{\"url\":\"/los/intf-goods.ecGoodsCommoditySearch\",\"params\":{\"query\":\"奇异果\"}}", "cbFound");
        waitUntil(() -> lastCallback() != null);
        String js = lastCallback();
        // The body is passed inside a single-quoted JS string with its double quotes
        // backslash-escaped, so the checks look for \"totalCount\":1 including the backslashes.
        assertTrue(js, js.startsWith("BNRETAILHTML.nativeCallBack('cbFound','{") && js.contains("\\\"totalCount\\\":1,")
                && js.contains("新西兰奇异果"));

        bridge.postRequestAndCallback("{\"url\":\"/los/intf-none.nothing\",\"params\":{}}", "cbBad");
        // This waits for cbBad and not just for a non-null value, because the cbFound answer stays
        // the last evaluated script until the new one arrives.
        waitUntil(() -> lastCallback().contains("cbBad"));
        // An unknown interface gives an empty data argument, then the error code
        // interface.not.exist, then further arguments.
        assertTrue(lastCallback(), lastCallback().startsWith("BNRETAILHTML.nativeCallBack('cbBad','','interface.not.exist',"));
    }

    @Test
    public void nativeAlertAnswersWithTheButton() throws Exception {
        open(BNUrl.COUPON_URL, null);
        // With both buttons given, the dialog shows the title, the content and both labels. The
        // confirm button answers rightButton.
        bridge.alertWithParamsAndCallback("{\"title\":\"提示\",\"content\":\"确定删除？\",\"leftButton\":\"取消\",\"rightButton\":\"删除\"}", "cbAlert");
        Dialog dialog = ShadowDialog.getLatestDialog();
        String text = screenText(dialog.getWindow().getDecorView());
        assertTrue(text, text.contains("提示") && text.contains("确定删除？") && text.contains("取消") && text.contains("删除"));
        dialog.findViewById(R.id.dialog_confirm).performClick();
        assertEquals("BNRETAILHTML.nativeCallBack('cbAlert','rightButton')", lastCallback());
        assertFalse(dialog.isShowing());

        // With only leftButton given, the cancel button is hidden and the confirm button answers
        // leftButton instead.
        bridge.alertWithParamsAndCallback("{\"content\":\"已提交\",\"leftButton\":\"知道了\"}", "cbOne");
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_cancel).getVisibility());
        dialog.findViewById(R.id.dialog_confirm).performClick();
        assertEquals("BNRETAILHTML.nativeCallBack('cbOne','leftButton')", lastCallback());
    }

    @Test
    public void pageUpdatesAndReadsCartCountAndLocation() throws Exception {
        // A local broadcast with this action is the sign that updateStore changed the stored
        // location.
        open(BNUrl.URL_ADDRESS_SELECT, null);
        boolean[] locationChanged = {false};
        LocalBroadcastManager.getInstance(page).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                locationChanged[0] = true;
            }
        }, new IntentFilter("com.brilevel.bnmall.action.location_status_changed"));
        // Every value is sent as a string. initStore later returns cartNum as the number 7, while
        // adcode stays the string "310101".
        bridge.updateStore("{\"cartNum\":\"7\",\"adcode\":\"310101\",\"street\":\"南京东路\",\"latitude\":\"31.24\",\"longitude\":\"121.49\"}");
        // LocalBroadcastManager delivers through a main-thread handler, so the receiver runs only
        // after idling.
        idle();
        assertTrue(locationChanged[0]);
        bridge.initStore("cbInit");
        String js = lastCallback();
        assertTrue(js, js.startsWith("BNRETAILHTML.nativeCallBack('cbInit','{") && js.contains("\\\"cartNum\\\":7")
                && js.contains("\\\"adcode\\\":\\\"310101\\\"") && js.contains("南京东路"));
    }

    @Test
    public void pageChecksLoginAndLogsIn() throws Exception {
        // UserLoginInfo is a singleton. Clearing it first makes the first checkLogin answer '0'
        // whatever earlier tests did.
        UserLoginInfo.getInstance().clean(RuntimeEnvironment.getApplication());
        open(BNUrl.COUPON_URL, null);
        bridge.checkLogin("cbCheck");
        assertEquals("BNRETAILHTML.nativeCallBack('cbCheck','0')", lastCallback());

        bridge.login("cbLogin");
        // This pauses and stops the web page as the login screen covers it. The cbLogin answer is
        // expected only after the page is restarted and resumed.
        controller.pause().stop();
        AuthenticationActivity login = startNext(page, AuthenticationActivity.class);
        Fragment[] quick = new Fragment[1];
        // The login form is a child fragment of whatever fragment sits in R.id.container. The loop
        // searches that host's children until a QuickLoginFragment has inflated its view.
        waitUntil(() -> {
            Fragment host = login.getSupportFragmentManager().findFragmentById(R.id.container);
            for (Fragment f : host == null ? Collections.<Fragment>emptyList() : host.getChildFragmentManager().getFragments()) {
                if (f instanceof QuickLoginFragment && f.getView() != null) {
                    quick[0] = f;
                }
            }
            return quick[0] != null;
        });
        View form = quick[0].getView();
        String mobile = "13900140004";
        ((EditText) form.findViewById(R.id.edt_mobile)).setText(mobile);
        form.findViewById(R.id.btn_getSmsShortCode).performClick();
        // The SMS code is taken from the test server once it has sent one to this number.
        waitUntil(() -> server.lastOtp(mobile) != null);
        ((EditText) form.findViewById(R.id.edt_authCode)).setText(server.lastOtp(mobile));
        form.findViewById(R.id.chk_agree).performClick();
        form.findViewById(R.id.btn_login).performClick();
        // Login has completed once AuthenticationActivity finishes itself.
        waitUntil(login::isFinishing);

        // Bringing the page back to the front delivers cbLogin with no data argument, and
        // checkLogin now answers '1'.
        controller.restart().resume();
        assertEquals("BNRETAILHTML.nativeCallBack('cbLogin')", lastCallback());
        bridge.checkLogin("cbCheck");
        assertEquals("BNRETAILHTML.nativeCallBack('cbCheck','1')", lastCallback());
    }

    @Test
    public void pageGoesToCartTab() throws Exception {
        open(BNUrl.COUPON_URL, null);
        // pageID shopcart opens MainActivity on tab index 2 and finishes this page; no answer to
        // cbGo is checked.
        bridge.gotoPageAndCallback("{\"pageID\":\"shopcart\"}", "cbGo");
        Intent next = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("EXTRA_SELECT_TAB_INDEX", -1));
        assertTrue(page.isFinishing());
    }

    @Test
    public void pageSharesToWeChat() throws Exception {
        open(BNUrl.MEMBER_URL, null);
        // The picture URL points at the test server, so the image load can complete.
        bridge.shareAndCallback("{\"title\":\"会员权益\",\"content\":\"开通会员享好礼\",\"url\":\"" + BNUrl.MEMBER_URL
                + "\",\"picture\":\"" + server.baseUrl() + "img/share-vip.png\"}", "cbShare");
        idle();
        // The share sheet is a DialogFragment tagged ShareDialogFragment, looked up after idling
        // so that its transaction has run.
        DialogFragment share = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("ShareDialogFragment");
        String text = screenText(share.getView());
        assertTrue(text, text.contains(page.getString(R.string.share_to_wechat)));
        share.getView().findViewById(R.id.wechat).performClick();
        // Picasso hands the loaded picture over after a 200 ms batch delay: let the clock run.
        waitUntil(() -> {
            // Each poll moves the clock 100 ms, so the 200 ms delay has passed after two polls.
            // WeChat is not installed here, so the expected result is the toast 未安装微信.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return "未安装微信".equals(toastText());
        });
        // After the WeChat attempt, the share dialog removes itself.
        waitUntil(() -> page.getSupportFragmentManager().findFragmentByTag("ShareDialogFragment") == null);
    }

    @Test
    public void pagePaysWithWeChatOrAlipay() throws Exception {
        open(BNUrl.ORDER_SETTLE, null);
        // WeChat Pay: the WeChat SDK refuses the request (WeChat is not installed); the app shows nothing, the page waits.
        bridge.payByNativeAndCallback("{\"nativePayDef\":\"1\",\"orderInfo\":\"{\\\"appid\\\":\\\"wx1\\\",\\\"partnerid\\\":\\\"p1\\\","
                + "\\\"prepayid\\\":\\\"wx2\\\",\\\"package\\\":\\\"Sign=WXPay\\\",\\\"noncestr\\\":\\\"n\\\",\\\"timestamp\\\":\\\"1\\\",\\\"sign\\\":\\\"s\\\"}\"}", "cbWx");
        assertNull(lastCallback());
        assertNull(toastText());
        // Alipay: the payment answers unpaid (cancelled): toast, and the page is told (not a release build).
        bridge.payByNativeAndCallback("{\"orderInfo\":\"app_id=2016&biz_content=order-14\",\"nativePayDef\":\"2\"}", "cbPaid");
        // The Alipay result comes back asynchronously, so this waits for the answer before
        // checking the toast.
        waitUntil(() -> lastCallback() != null);
        assertEquals(page.getString(R.string.pay_cancel), toastText());
        assertEquals("BNRETAILHTML.nativeCallBack('cbPaid')", lastCallback());

        // An unknown nativePayDef such as 9 gets the unsupported toast at once, with no waiting.
        bridge.payByNativeAndCallback("{\"orderInfo\":\"x\",\"nativePayDef\":\"9\"}", "cbOther");
        assertEquals(page.getString(R.string.pay_un_support), toastText());
    }

    @Test
    public void pageDownloadsPdf() throws Exception {
        open(BNUrl.COUPON_URL, null);
        String url = server.baseUrl() + "files/invoice-14.pdf";
        // The file is expected at filesDir/pdf/<md5 of the url>.pdf. Deleting it first means the
        // first call cannot find an old copy.
        File saved = new File(page.getFilesDir(), "pdf/" + MD5Util.md5Hex(url) + ".pdf");
        saved.delete();
        bridge.downloadPDF(url, "cbPdf");
        // This waits for any toast starting with 文件. A different result would also end the wait,
        // and the next assert would then show its text.
        waitUntil(() -> toastText() != null && toastText().startsWith("文件"));
        assertEquals("文件成功保存在" + saved.getPath(), toastText());
        // ISO-8859-1 maps each byte to one char, so the %PDF- header can be checked on the raw
        // bytes.
        assertTrue(new String(Files.readAllBytes(saved.toPath()), "ISO-8859-1").startsWith("%PDF-"));
        // This clears the recorded toasts, so the next check sees only the toast from the second
        // download call. That check is made without waiting.
        ShadowToast.reset();
        bridge.downloadPDF(url, "cbPdf");
        assertEquals("文件成功保存在" + saved.getAbsolutePath(), toastText());
    }

    @Test
    public void pageSetsTheChrome() throws Exception {
        open(BNUrl.COUPON_URL, "我的优惠券");
        assertEquals("我的优惠券", page.tvTitle.getText().toString());
        // rightButtonStyle.name becomes the right action text. Taps on that text and on the back
        // icon are reported to the page as rightBtn and leftBtn, and back then does not finish the
        // activity.
        bridge.setNavStyleAndCallback("{\"title\":\"订单详情\",\"navBarStyle\":\"blue\",\"leftBtnStyle\":\"1\",\"rightButtonStyle\":{\"name\":\"分享\"}}", "cbNav");
        idle();
        assertEquals("订单详情", page.tvTitle.getText().toString());
        assertEquals("分享", page.tvRightAction.getText().toString());
        page.tvRightAction.performClick();
        assertEquals("BNRETAILHTML.nativeCallBack('cbNav','rightBtn')", lastCallback());
        page.imgBack.performClick();
        assertEquals("BNRETAILHTML.nativeCallBack('cbNav','leftBtn')", lastCallback());
        assertFalse(page.isFinishing());

        // "1" shows the translucent mask over the navigation bar.
        bridge.toggleMaskViewOnNavbar("1");
        idle();
        assertEquals(View.VISIBLE, page.vTranslucent.getVisibility());
        bridge.makeToast("已加入购物车");
        idle();
        assertEquals("已加入购物车", toastText());
        bridge.closeWebView();
        // closeWebView finishes the activity before any idling, as this check made right after it
        // shows.
        assertTrue(page.isFinishing());
    }

    @Test
    public void pageLoadErrorShowsPanelThatCloses() {
        open(BNUrl.COUPON_URL, null);
        // The four-argument onReceivedError is called directly with code -2 and a disconnected
        // message. The page then hides the WebView and shows the no-network panel, whose button
        // finishes the activity.
        web().getWebViewClient().onReceivedError(page.mWebView, -2, "net::ERR_INTERNET_DISCONNECTED", BNUrl.COUPON_URL);
        assertEquals(View.GONE, page.mWebView.getVisibility());
        String text = screenText(page.mNoWifiLayout);
        assertTrue(text, text.contains(page.getString(R.string.web_load_error)));
        page.mBtnNoWifi.performClick();
        assertTrue(page.isFinishing());
        idle(); // lets ButterKnife re-enable clicks for the next test
    }
}
