/*
 * Exercises MainActivity's home tab and shell under Robolectric. Each test launches through the
 * splash and keeps the ActivityController, so new intents can be delivered and the activity torn
 * down after the test. It then waits for the home module list and lays it out at a fixed phone
 * size so its text can be searched. Helpers find a shown TextView by exact text and climb to the
 * enclosing cell to click a child by id. System properties steer the location the app sees, and
 * the tests that set them reset them in finally.
 */
package com.brilevel.bnmall.ui;

import android.content.Intent;
import android.app.Activity;
import android.webkit.WebView;
import android.widget.PopupWindow;
import com.brilevel.bnmall.network.AndroidJsImpl;
import com.brilevel.bnmall.ui.authentication.AuthenticationActivity;
import com.brilevel.bnmall.ui.scan.ScanCodeActivity;
import com.google.zxing.client.android.Intents;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilevel.bnmall.AppTestBase;
import com.brilevel.bnmall.R;
import com.brilevel.bnmall.ui.mainscreen.homepage.HomePageFragment;
import com.brilevel.bnmall.ui.shelf.ShelfFragment;
import com.brilevel.bnmall.ui.shoppingcar.ShoppingCarFrag;
import com.brilevel.bnmall.utils.Store;
import com.brilevel.bnmall.widget.UpdateDialog;
import com.brilevel.bnmall.widget.UpdateHelper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Home tab and app shell (the launch itself is in AppShellTest). */
public class HomeJobsTest extends AppTestBase {

    /**
     * Held so tests can call newIntent and finishApp can pause, stop and destroy the same
     * activity.
     */
    private ActivityController<MainActivity> controller;

    /** Launches the app as the launcher does. */
    private MainActivity start() {
        SplashActivity2 splash = skipSplash();
        // Builds MainActivity from the intent the splash started, so the launch extras are kept
        // and the controller stays available to the test.
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        return controller.get();
    }

    /** Launches the app and waits for the home modules. */
    private MainActivity launch() {
        MainActivity main = start();
        // Both an adapter and at least one item must exist; layout then gives the rows real sizes
        // so their text can be found.
        waitUntil(() -> homeList(main).getAdapter() != null && homeList(main).getAdapter().getItemCount() > 0);
        layout(homeList(main));
        return main;
    }

    /** The home module list (the out-of-delivery stub, once inflated, holds another list of that id). */
    private static RecyclerView homeList(MainActivity main) {
        // Once the out-of-delivery stub is inflated, two recycler views share this id, so the home
        // list is taken by id from the stub's siblings; without the stub a plain findViewById
        // finds it.
        View out = main.findViewById(R.id.llOutDelivery);
        if (out != null) {
            ViewGroup content = (ViewGroup) out.getParent();
            for (int i = 0; i < content.getChildCount(); i++) {
                if (content.getChildAt(i).getId() == R.id.recyclerView) {
                    return (RecyclerView) content.getChildAt(i);
                }
            }
        }
        return main.findViewById(R.id.recyclerView);
    }

    /** Ends the launched app, as leaving it does, so its screens stop listening for the app's broadcasts. */
    @After
    public void finishApp() {
        // Null when start was never called, in which case nothing is torn down.
        if (controller != null) {
            idle(); // lets ButterKnife's click debouncing re-arm before the views go
            controller.pause().stop().destroy();
        }
    }

    private static void layout(View view) {
        // Measures at 1080 px wide with up to 20000 px height, then lays out at least 1920 px
        // tall: content measuring 5000 gets 5000, and content measuring 800 gets 1920. Idling
        // afterwards runs the work the layout posted.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, Math.max(view.getMeasuredHeight(), 1920));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment tab(MainActivity main, int i) {
        return main.getSupportFragmentManager().findFragmentByTag("tab_fragment" + i);
    }


    /** The shown TextView whose text is exactly the given one, below root. */
    private static TextView withText(View root, String text) {
        // Depth-first, first match: a view that is not VISIBLE hides its whole subtree, and the
        // text must match exactly, not as a substring.
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root.getVisibility() == View.VISIBLE && root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view with the given id that holds the view (the cell of a list row). */
    private static View cellOf(View view, int id) {
        View v = view;
        // The view must sit inside an ancestor with the id; otherwise the walk has nothing to stop
        // it.
        while (v.getId() != id) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Clicks the view with the given id in the list cell that shows the text. */
    private static void clickIn(View root, String text, int id) {
        TextView shown = withText(root, text);
        assertNotNull(text + " not shown in\n" + screenText(root), shown);
        View cell = shown;
        // Climbs to the nearest ancestor that contains a view with the id, so the click lands in
        // the same cell as the text.
        while (cell.findViewById(id) == null) {
            cell = (View) cell.getParent();
        }
        cell.findViewById(id).performClick();
        idle();
    }

    private static int badge(MainActivity main) {
        TextView num = main.findViewById(R.id.cartGoodsNum);
        // A hidden badge counts as 0; a shown one must hold a plain integer.
        return num.getVisibility() == View.VISIBLE ? Integer.parseInt(num.getText().toString()) : 0;
    }

    private static Intent nextStarted() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void switchBottomTabsAndSwitchTabFromOtherScreens() {
        MainActivity main = launch();
        // This tab's fragment, at index 1, is the shelf.
        main.findViewById(R.id.radio_manage_finance).performClick();
        idle();
        assertTrue(tab(main, 1) instanceof ShelfFragment && tab(main, 1).isVisible());
        assertFalse(tab(main, 0).isVisible());
        main.findViewById(R.id.radio_cart).performClick();
        idle();
        assertTrue(tab(main, 2) instanceof ShoppingCarFrag && tab(main, 2).isVisible());
        assertTrue(main.findViewById(R.id.radio_cart).isSelected());
        // the cart's "go shopping" asks for tab 0; MainActivity is singleTask, so the intent arrives as a new intent
        MainActivity.switchTab(main, 0);
        controller.newIntent(Shadows.shadowOf(main).getNextStartedActivity());
        idle();
        assertTrue(tab(main, 0).isVisible());
        assertFalse(tab(main, 2).isVisible());
    }

    @Test
    public void doubleBackExits() {
        MainActivity main = launch();
        // The first back press only shows a toast; the second finishes the activity.
        main.onBackPressed();
        assertEquals("再按一次退出应用", toastText());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void updatePromptDownloadsChecksAndOffersInstall() throws Exception {
        freshUpdateCheck();
        // Package installs are allowed, so the download ends with an install intent.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        MainActivity main = launch();
        // The update check runs after a delay; one second of looper time lets it post the dialog.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        String text = screenText(dialog.getWindow().getDecorView());
        assertTrue(text, text.contains("软件更新") && text.contains("v1.4.0") && text.contains("新增扫码购"));
        dialog.findViewById(R.id.ok).performClick();
        // Tapping ok downloads the package; once the dialog reports the download, an ACTION_VIEW
        // intent with the APK MIME type points at the file.
        waitUntil(() -> screenText(dialog.getWindow().getDecorView()).contains("已下载安装包"));
        Intent install = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString().endsWith("mall-1.4.0.apk"));
    }

    @Test
    public void locationShownOnHomeTitle() {
        // The home title shows the address given by this property; finally clears it so later
        // tests see none.
        System.setProperty("bnmall.location.address", "人民广场");
        try {
            MainActivity main = launch();
            assertEquals("人民广场", ((TextView) main.findViewById(R.id.tvAddress)).getText().toString());
        } finally {
            System.clearProperty("bnmall.location.address");
        }
    }

    @Test
    public void homePageOfNearestDeliveringStore() {
        MainActivity main = launch();
        // With the default location the nearest delivering store is S001, and its name is kept in
        // a static field of HomePageFragment.
        assertEquals("S001", Store.getCurrentStoreNo(main));
        assertEquals("人民广场店", HomePageFragment.mStoreName);
        String text = screenText(homeList(main));
        // Each expected module title and one goods name must appear in the list text.
        for (String shown : new String[]{"水果", "今日推荐", "限时特价", "新品上架", "每周上新", "猜你喜欢", "自助结算", "智利车厘子 500g"}) {
            assertTrue(shown + " missing in\n" + text, text.contains(shown));
        }
    }

    @Test
    public void outOfDeliveryListsStoresToPhoneAndPick() {
        // No store delivers to these coordinates, so the out-of-delivery stub appears in place of
        // the home list.
        System.setProperty("bnmall.location.lat", "30.2741");
        System.setProperty("bnmall.location.lng", "120.1551");
        MainActivity main;
        View list;
        try {
            main = start();
            waitUntil(() -> main.findViewById(R.id.llOutDelivery) != null && main.findViewById(R.id.llOutDelivery).isShown()
                    && ((RecyclerView) main.findViewById(R.id.llOutDelivery).findViewById(R.id.recyclerView)).getAdapter() != null);
        } finally {
            // Sets a lat/lng pair back rather than clearing the properties, so later launches in
            // this JVM read these values.
            System.setProperty("bnmall.location.lat", "31.2317");
            System.setProperty("bnmall.location.lng", "121.4726");
        }
        list = main.findViewById(R.id.llOutDelivery);
        layout(list);
        String text = screenText(list);
        assertTrue(text, text.contains("当前地址暂无门店配送") && text.contains("人民广场店") && text.contains("北京王府井店"));
        // With no delivering store there is no current store number.
        assertNull(Store.getCurrentStoreNo(main));
        // phone the store
        clickIn(list, "南京西路店", R.id.ivPhoneNum);
        // The phone icon starts ACTION_DIAL with the store's number as a tel: URI.
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:021-62170002", dial.getDataString());
        // pick it
        clickIn(list, "南京西路店", R.id.rlParent);
        // Tapping the store row makes it current: the stub hides and the home list loads for S002.
        waitUntil(() -> "S002".equals(Store.getCurrentStoreNo(main)) && homeList(main).isShown() && homeList(main).getAdapter() != null);
        assertFalse(list.isShown());
        layout(homeList(main));
        assertTrue(screenText(homeList(main)).contains("猜你喜欢"));
    }

    @Test
    public void switchBetweenDeliveringStores() {
        MainActivity main = launch();
        assertEquals("S001", Store.getCurrentStoreNo(main));
        assertTrue(main.findViewById(R.id.ivTriangle).isShown());
        // The logo opens a popup listing the stores that deliver to the current location.
        main.findViewById(R.id.ivLogo).performClick();
        idle();
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        layout(content);
        assertTrue(screenText(content).contains("2家门店为您配送"));
        clickIn(content, "南京西路店", R.id.rlParent);
        // Choosing a store closes the popup at once.
        assertFalse(popup.isShowing());
        // S002 is no scan-and-buy store: its modules come without the self-checkout shortcut
        waitUntil(() -> "S002".equals(Store.getCurrentStoreNo(main)) && !screenText(homeList(main)).contains("扫码购"));
        layout(homeList(main));
        assertTrue(screenText(homeList(main)).contains("猜你喜欢") && !screenText(homeList(main)).contains("扫码购"));
        // the tick moved to the chosen store
        main.findViewById(R.id.ivTriangle).performClick();
        idle();
        View again = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        layout(again);
        // cellOf climbs from each store name to its row; the tick must show only for the chosen
        // store.
        assertTrue(cellOf(withText(again, "南京西路店"), R.id.rlParent).findViewById(R.id.ivSelected).isShown());
        assertFalse(cellOf(withText(again, "人民广场店"), R.id.rlParent).findViewById(R.id.ivSelected).isShown());
    }

    @Test
    public void chooseDeliveryAddressInH5ReloadsHome() throws Exception {
        MainActivity main = launch();
        main.findViewById(R.id.llLocation).performClick();
        // The location area opens the H5 address selection page.
        WebViewActivity page = startNext(main, WebViewActivity.class);
        WebView webView = findWebView(page.getWindow().getDecorView());
        assertTrue(Shadows.shadowOf(webView).getLastLoadedUrl().contains("/address/select"));
        // the page hands the chosen address to the app
        AndroidJsImpl bridge = (AndroidJsImpl) Shadows.shadowOf(webView).getJavascriptInterface("BNRETAILNA");
        bridge.updateStore("{\"latitude\":\"31.2294\",\"longitude\":\"121.4588\",\"street\":\"南京西路1000号\",\"adcode\":\"310106\"}");
        waitUntil(() -> "S002".equals(Store.getCurrentStoreNo(main)));
        assertEquals("南京西路1000号", ((TextView) main.findViewById(R.id.tvAddress)).getText().toString());
    }

    private static WebView findWebView(View root) {
        // Depth-first search for the first WebView below root; returns null if there is none.
        if (root instanceof WebView) {
            return (WebView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void openIconAndGoodsFromHome() {
        MainActivity main = launch();
        // an icon to a category: the shelf tab with that class
        clickIn(homeList(main), "乳品", R.id.llParentView);
        Intent classify = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(1, classify.getIntExtra(MainActivity.EXTRA_SELECT_TAB_INDEX, -1));
        assertEquals("C02", classify.getStringExtra(MainActivity.EXTRA_CLASSIFY_CLASS_NO));
        controller.newIntent(classify);
        idle();
        assertTrue(tab(main, 1) instanceof ShelfFragment && tab(main, 1).isVisible());
        // a goods cell: its H5 detail page
        main.findViewById(R.id.radio_home).performClick();
        idle();
        layout(homeList(main));
        clickIn(homeList(main), "海盐苏打饼干", R.id.rlParent);
        Intent detail = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("url"), detail.getStringExtra("url").contains("100011"));
    }

    @Test
    public void addGoodsToCartFromHomeList() {
        MainActivity main = launch();
        int before = badge(main);
        // A sold-out goods cell shows its buy button disabled.
        TextView soldOut = withText(homeList(main), "低脂牛奶 250ml*12");
        View cell = soldOut;
        while (cell.findViewById(R.id.btnBuy) == null) {
            cell = (View) cell.getParent();
        }
        assertFalse(cell.findViewById(R.id.btnBuy).isEnabled());
        // Buying an in-stock goods raises the cart badge by one and toasts success.
        clickIn(homeList(main), "海盐苏打饼干", R.id.btnBuy);
        waitUntil(() -> badge(main) == before + 1);
        assertEquals("加入购物车成功", toastText());
    }

    @Test
    public void scanShelfQrCodeStartsScanAndBuy() {
        MainActivity main = launch();
        main.findViewById(R.id.ivQRCode).performClick();
        Intent scanner = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(QrCodeScannerActivity.class.getName(), scanner.getComponent().getClassName());
        // not a shelf code
        Shadows.shadowOf(main).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "6901234567890"));
        assertEquals("请先扫货架二维码", toastText());
        idle();
        main.findViewById(R.id.ivQRCode).performClick();
        scanner = Shadows.shadowOf(main).getNextStartedActivity();
        // A shelf URL with storeNo, storeType and storageNo query parameters leads to
        // ScanCodeActivity with that store's name.
        Shadows.shadowOf(main).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT,
                "https://mall.example/shelf?storeNo=S001&storeType=5&storageNo=001"));
        // A one-element array lets the lambda keep the intent it polled for, since each poll
        // consumes it from the queue.
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = Shadows.shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(ScanCodeActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("人民广场店", next[0].getStringExtra("storeName"));
    }

    @Test
    public void selfCheckoutAndCouponShortcuts() throws InterruptedException {
        MainActivity main = launch();
        // The self-checkout shortcut opens scan-and-buy for the current store.
        clickIn(homeList(main), "扫码购 自助结算", R.id.scanner);
        Intent scan = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(ShopScanPurchaseActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("人民广场店", scan.getStringExtra("storeName"));
        Thread.sleep(600); // the shortcut ignores a second tap within 500 ms
        // The coupon shortcut needs a login and, with none, opens the login screen.
        clickIn(homeList(main), "领券中心 下单立减", R.id.memberCard);
        Intent coupon = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(AuthenticationActivity.class.getName(), coupon.getComponent().getClassName());
    }
}
