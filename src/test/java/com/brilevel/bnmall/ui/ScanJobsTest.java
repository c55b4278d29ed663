/*
 * Drives the scan-and-buy flows end to end under Robolectric: logging in by SMS code, entering
 * store S001 through its shelf QR code, scanning or typing goods barcodes, editing and emptying
 * the scan cart, and checking out past the login gate. No camera is used: decode reaches into the
 * scanner view's registered callback and hands it an EAN-13 result, and scanFor plays the scanner
 * activity that a screen started for a result, then delivers its reply back to that screen. The
 * helpers chain: cartWith opens the self-checkout page through openShopScan, decodes each code,
 * waits for the badge to count it, and then opens the cart. The @Before method logs out, and the
 * static users counter gives every login a new mobile number.
 */
package com.brilevel.bnmall.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brilevel.barcodescanner.DecoratedBarcodeView;
import com.brilevel.bnmall.AppTestBase;
import com.brilevel.bnmall.R;
import com.brilevel.bnmall.model.UserLoginInfo;
import com.brilevel.bnmall.model.order.RespPreOrder;
import com.brilevel.bnmall.ui.authentication.AuthenticationActivity;
import com.brilevel.bnmall.ui.scan.ScanCodeActivity;
import com.brilevel.bnmall.ui.scan.ScanCodePurchaseActivity;
import com.brilevel.bnmall.ui.scan.ScanShelfActivity;
import com.brilevel.bnmall.utils.SPUtils;
import com.brilevel.bnmall.utils.Utils;
import com.brilevel.bnmall.widget.dialog.ScanTipDialog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Scan-and-buy in store S001; the camera's decode is handed on as the scanner does. */
public class ScanJobsTest extends AppTestBase {
    /**
     * The test server resolves these barcodes to goods. The asserted totals fix their prices:
     * cherries 49.90 (two make 99.80) and milk 12.50 (49.90 + 12.50 = 62.40, and 49.90 + 2 × 12.50
     * = 74.90).
     */
    private static final String CHERRIES = "6901000000011";
    private static final String MILK = "6902000000018";
    /** Coffee beans and croissants: together a 组合购 group (P16001). */
    private static final String COFFEE = "6906000000066";
    private static final String CROISSANT = "6906000000073";
    /**
     * Pre-incremented in loginOn, so the first login uses suffix 001, the second 002, and so on;
     * %03d pads only to three digits.
     */
    private static int users;

    @Before
    public void loggedOut() {
        // Clears any login left by the previous test, so every test starts logged out;
        // checkOutTheScanCartAfterTheLoginGate depends on this.
        UserLoginInfo.getInstance().clean(RuntimeEnvironment.getApplication());
    }

    @Test
    public void scanBarcodesIntoTheScanCartWithFirstRunGuide() {
        login();
        SPUtils.getInstance().put("firstTimeEntenScanner", true); // as on a fresh install
        ShopScanPurchaseActivity scan = openShopScan();
        // The first-run flag makes the guide stub visible; btn_submit is tapped on that guide
        // before scanning starts.
        assertEquals(View.VISIBLE, scan.findViewById(R.id.viewstub_tip_root).getVisibility());
        tap(scan.findViewById(R.id.btn_submit));
        assertEquals(View.GONE, scan.findViewById(R.id.tv_go_purchase).getVisibility());
        decode(scan, CHERRIES);
        // goods_num is the scanned-item badge; the lookup completes later, so the test waits for
        // the count instead of reading it at once.
        waitUntil(() -> "1".equals(text(scan, R.id.goods_num)));
        assertTrue(text(scan, R.id.goodName).contains("智利车厘子"));
        decode(scan, MILK);
        waitUntil(() -> "2".equals(text(scan, R.id.goods_num)));
        assertTrue(text(scan, R.id.goodName).contains("全脂纯牛奶"));
        assertEquals(View.VISIBLE, scan.findViewById(R.id.tv_go_purchase).getVisibility());
        // 49.90 + 12.50 = 62.40; this page shows the bare amount, while the cart page prefixes it
        // with ¥.
        assertEquals("62.40", text(scan, R.id.total_amount));
    }

    @Test
    public void typeABarcodeOnTheNumberKeyboard() {
        login();
        ShopScanPurchaseActivity scan = openShopScan();
        // switchInput swaps to the on-screen number keyboard; sure is disabled while the field is
        // empty.
        tap(scan.findViewById(R.id.switchInput));
        View sure = scan.findViewById(R.id.sure);
        assertFalse(sure.isEnabled());
        for (char digit : MILK.toCharArray()) {
            // KEYS is ordered by digit, so for '8' the index is '8' - '0' = 8, which selects
            // R.id.number_8.
            tap(scan.findViewById(KEYS[digit - '0']));
        }
        assertEquals(MILK, text(scan, R.id.editText));
        assertTrue(sure.isEnabled());
        tap(sure);
        waitUntil(() -> "1".equals(text(scan, R.id.goods_num)));
        // The same add-to-cart toast is expected for a typed code as for a scanned one.
        assertEquals(scan.getString(R.string.add_shop_cart_success), toast());
    }

    @Test
    public void switchTheTorchWhileScanning() {
        // The flash feature is declared before the scanner is built, because the torch toggle's
        // visibility is asserted straight after.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        ScanCodeActivity store = openStorePage();
        tap(store.findViewById(R.id.scan_goods));
        // startActivityForResult records the intent both in the for-result list and in the plain
        // started list. The plain entry is popped too, so later next() calls don't see it.
        Intent asked = Shadows.shadowOf(store).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(store).getNextStartedActivity();
        QrCodeScannerActivity scanner = Robolectric.buildActivity(QrCodeScannerActivity.class, asked).setup().get();
        TextView flash = scanner.findViewById(R.id.switchFlash);
        assertEquals(View.VISIBLE, flash.getVisibility());
        tap(flash);
        // getCompoundDrawables() returns left, top, right and bottom, so index 1 is the icon above
        // the label; each tap swaps it between the pressed and normal drawables.
        assertEquals(R.drawable.scan_icon_light_pre, Shadows.shadowOf(flash.getCompoundDrawables()[1]).getCreatedFromResId());
        tap(flash);
        assertEquals(R.drawable.scan_icon_light, Shadows.shadowOf(flash.getCompoundDrawables()[1]).getCreatedFromResId());
    }

    @Test
    public void openTheScanCartFromTheScanner() {
        login();
        // MILK is decoded twice. cartWith waits for the badge to reach 1, 2 and 3, so a repeated
        // code still counts as a new item.
        ScanCodePurchaseActivity cart = cartWith(CHERRIES, MILK, MILK);
        String rows = rows(cart);
        assertTrue(rows, rows.contains("智利车厘子 500g") && rows.contains("全脂纯牛奶 1L"));
        assertEquals("¥74.90", text(cart, R.id.total_amount));
        assertEquals(View.VISIBLE, cart.findViewById(R.id.tv_clear_cart).getVisibility());
        cart.onBackPressed();
        // Back from the cart does not just finish it; it starts the self-checkout page again.
        assertEquals(ShopScanPurchaseActivity.class.getName(), next(cart).getComponent().getClassName());
    }

    @Test
    public void scanAGoodsBarcodeFromTheStorePage() {
        login();
        ScanCodeActivity store = openStorePage();
        assertTrue(screenText(store.getWindow().getDecorView()).contains("人民广场店"));
        // The store page shows the store name from the storeName extra and opens a ScanTipDialog
        // on start.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ScanTipDialog);
        tap(store.findViewById(R.id.scan_goods));
        // scan_goods starts the scanner for a result; once scanFor delivers the cherries, the
        // store page starts the cart.
        scanFor(store, CHERRIES);
        ScanCodePurchaseActivity cart = startNext(store, ScanCodePurchaseActivity.class);
        waitUntil(() -> rows(cart).contains("智利车厘子 500g"));
        assertEquals("¥49.90", text(cart, R.id.total_amount));
    }

    @Test
    public void returningToTheScanCartWithoutAScanAddsNothing() {
        login();
        ScanCodeActivity store = openStorePage();
        tap(store.findViewById(R.id.scan_goods));
        scanFor(store, CHERRIES);
        // The controller is kept so the test can pause and resume the cart by hand, as Android
        // does around another activity.
        ActivityController<ScanCodePurchaseActivity> controller =
                Robolectric.buildActivity(ScanCodePurchaseActivity.class, Shadows.shadowOf(store).getNextStartedActivity()).setup();
        ScanCodePurchaseActivity cart = controller.get();
        waitUntil(() -> rows(cart).contains("智利车厘子 500g"));
        tap(cart.findViewById(R.id.go_scan_buy));
        // Pausing before the result and resuming after it follows Android's order:
        // onActivityResult is delivered before onResume.
        controller.pause();
        scanFor(cart, MILK);
        controller.resume();
        waitUntil(() -> rows(cart).contains("全脂纯牛奶 1L"));
        assertEquals("¥62.40", text(cart, R.id.total_amount));
        // A second pause and resume with no scan result must not re-add the last scanned code.
        controller.pause().resume(); // back from a goods' detail page
        // After more than a second has passed the total must still be 62.40, showing that no
        // duplicate milk row arrived late.
        long settled = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > settled);
        assertEquals("¥62.40", text(cart, R.id.total_amount));
    }

    @Test
    public void changeAScanCartQuantityWithinTheCartLimit() {
        login();
        ScanCodePurchaseActivity cart = cartWith(CHERRIES);
        // One plus tap takes cherries from 1 to 2, so 2 × 49.90 = 99.80. The total is updated
        // later, so the test waits for it to change first.
        tap(row(cart, "智利车厘子").findViewById(R.id.plus));
        String before = text(cart, R.id.total_amount);
        waitUntil(() -> !before.equals(text(cart, R.id.total_amount)));
        assertEquals("¥99.80", text(cart, R.id.total_amount));
        EditText number = row(cart, "智利车厘子").findViewById(R.id.number);
        // 150 is above the cart's 99-item limit, and typing it raises the limit toast at once.
        number.setText("150");
        assertEquals("超过购物车限制总数99件", toast());
    }

    @Test
    public void removeAScanCartItemAndACombinationGroup() {
        login();
        ScanCodePurchaseActivity cart = cartWith(CHERRIES, MILK, COFFEE, CROISSANT);
        tap(row(cart, "全脂纯牛奶").findViewById(R.id.delItem));
        // Deleting a lone item asks the app's plain delete question.
        confirm(cart.getString(R.string.is_del_goods));
        waitUntil(() -> !rows(cart).contains("全脂纯牛奶"));
        assertTrue(rows(cart).contains("智利车厘子"));
        tap(row(cart, "意式咖啡豆").findViewById(R.id.delItem));
        // Coffee and croissant form a combination group, so deleting one asks about the whole
        // group and removes both. That leaves only cherries at 49.90.
        confirm("是否删除该组合全部商品");
        waitUntil(() -> !rows(cart).contains("意式咖啡豆"));
        assertFalse(rows(cart).contains("法式可颂"));
        assertTrue(rows(cart).contains("智利车厘子"));
        assertEquals("¥49.90", text(cart, R.id.total_amount));
    }

    @Test
    public void emptyTheScanCart() {
        login();
        ScanCodePurchaseActivity cart = cartWith(CHERRIES, MILK);
        tap(cart.findViewById(R.id.tv_clear_cart));
        confirm(cart.getString(R.string.clean_cart));
        // The clear-cart button hides once the cart is empty, and the empty-cart message is shown
        // instead.
        waitUntil(() -> cart.findViewById(R.id.tv_clear_cart).getVisibility() == View.GONE);
        assertFalse(rows(cart).contains("智利车厘子"));
        assertTrue(screenText(cart.getWindow().getDecorView()).contains(cart.getString(R.string.nothing_add)));
    }

    @Test
    public void checkOutTheScanCartAfterTheLoginGate() {
        // No login() here: checkout from a logged-out session must first pass through
        // AuthenticationActivity.
        ShopScanPurchaseActivity scan = openShopScan();
        decode(scan, CHERRIES);
        waitUntil(() -> "1".equals(text(scan, R.id.goods_num)));
        tap(scan.findViewById(R.id.tv_go_purchase));
        AuthenticationActivity auth = startNext(scan, AuthenticationActivity.class);
        loginOn(auth);
        // After loginOn the same button is tapped again on the still-open self-checkout page, and
        // this time it leads to settlement.
        tap(scan.findViewById(R.id.tv_go_purchase));
        waitUntil(() -> next(scan) != null);
        Intent settle = next(scan);
        assertEquals(WebViewActivity.class.getName(), settle.getComponent().getClassName());
        assertTrue(settle.getStringExtra("url").endsWith("/smgordersettle"));
        // The settlement page receives its pre-order inside a Serializable map under
        // EXTRA_INIT_H5_STORE; the total 49.90 is the single scanned cherries.
        Map<?, ?> extra = (Map<?, ?>) settle.getSerializableExtra("EXTRA_INIT_H5_STORE");
        RespPreOrder order = (RespPreOrder) extra.get("smgPreOrderInfo");
        assertEquals("人民广场店", order.getShopName());
        assertEquals("S001", order.getStoreNo());
        assertEquals("49.90", order.getActTotalAmt());
        assertTrue(scan.isFinishing());
    }

    @Test
    public void anUnknownBarcodeCannotBeRecognised() {
        login();
        ShopScanPurchaseActivity scan = openShopScan();
        // A barcode the server does not know yields the unrecognised-code toast, and the checkout
        // button stays hidden.
        decode(scan, "6909999999994");
        waitUntil(() -> "条形码无法识别，请咨询身边店员".equals(toast()));
        assertEquals(View.GONE, scan.findViewById(R.id.tv_go_purchase).getVisibility());
    }

    // ---- helpers ----

    private static final int[] KEYS = {R.id.number_0, R.id.number_1, R.id.number_2, R.id.number_3, R.id.number_4,
            R.id.number_5, R.id.number_6, R.id.number_7, R.id.number_8, R.id.number_9};

    /** A fresh user logs in by SMS code (each test its own cart). */
    private void login() {
        AuthenticationActivity auth = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        loginOn(auth);
    }

    private void loginOn(AuthenticationActivity auth) {
        // users is static and grows across tests, so each login is a new account with an empty
        // cart.
        String mobile = String.format("13900107%03d", ++users);
        waitUntil(() -> auth.findViewById(R.id.edt_mobile) != null);
        ((EditText) auth.findViewById(R.id.edt_mobile)).setText(mobile);
        tap(auth.findViewById(R.id.btn_getSmsShortCode));
        // The test server records the code it sent to each number; the login waits for it and
        // types it in.
        waitUntil(() -> server.lastOtp(mobile) != null);
        ((EditText) auth.findViewById(R.id.edt_authCode)).setText(server.lastOtp(mobile));
        ((CheckBox) auth.findViewById(R.id.chk_agree)).setChecked(true);
        tap(auth.findViewById(R.id.btn_login));
        // Login finishes only when UserLoginInfo reports it; reading state before then would race
        // the response.
        waitUntil(() -> UserLoginInfo.getInstance().isLogin());
    }

    /** The store page that the store's shelf QR code opens. */
    private ScanCodeActivity openStorePage() {
        // Scanning the shelf QR code first selects store S001, and only then is the store page
        // opened with its name extra.
        enterStore();
        return Robolectric.buildActivity(ScanCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScanCodeActivity.class).putExtra("storeName", "人民广场店"))
                .setup().get();
    }

    /** Scans the codes at the self-checkout scanner, then opens its cart. */
    private ScanCodePurchaseActivity cartWith(String... codes) {
        ShopScanPurchaseActivity scan = openShopScan();
        for (int i = 0; i < codes.length; i++) {
            decode(scan, codes[i]);
            String count = String.valueOf(i + 1);
            // Each code waits for the badge to show its own position (i + 1) before the next
            // decode, so decodes never overlap.
            waitUntil(() -> count.equals(text(scan, R.id.goods_num)));
        }
        tap(scan.findViewById(R.id.go_scan_buy));
        ScanCodePurchaseActivity cart = startNext(scan, ScanCodePurchaseActivity.class);
        // The clear-cart button becoming visible is the sign that the cart has loaded its rows.
        waitUntil(() -> cart.findViewById(R.id.tv_clear_cart).getVisibility() == View.VISIBLE);
        return cart;
    }

    private static RecyclerView list(Activity a) {
        RecyclerView rv = a.findViewById(R.id.rv_cart);
        // RecyclerView creates child views only on layout, so without this getChildCount() would
        // be 0 and no rows would be found.
        layOutOnScreen(rv);
        return rv;
    }

    private static String rows(Activity a) {
        return screenText(list(a));
    }

    private static View row(Activity a, String name) {
        RecyclerView rv = list(a);
        // Only laid-out children are searched, and the first row whose text contains the name
        // wins.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (screenText(rv.getChildAt(i)).contains(name)) {
                return rv.getChildAt(i);
            }
        }
        // The failure message carries every row's text, so a missing row shows what was there.
        throw new AssertionError("no row " + name + " in " + rows(a));
    }

    /** Confirms the shown confirmation dialog, which asks the given question. */
    private static void confirm(String question) {
        // The dialog may appear only after a server round trip, so the wait requires both that it
        // exists and that it is showing.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Checking the question ensures the dialog being confirmed is the one the test expects.
        assertEquals(question, ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString());
        tap(dialog.findViewById(R.id.dialog_confirm));
    }

    /** On the home page of the nearest store (S001, scan-and-buy) the user taps the self-checkout module. */
    private ShopScanPurchaseActivity openShopScan() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView home = main.findViewById(R.id.recyclerView);
        // Measuring with 0 (an unspecified spec) and laying out at 1080 × 6000 on each check gives
        // every home module room to be created. The loop ends once the self-checkout module
        // exists.
        waitUntil(() -> {
            home.measure(0, 0);
            home.layout(0, 0, 1080, 6000);
            return main.findViewById(R.id.scanner) != null;
        });
        // Emptied first, so that startNext picks up the self-checkout page and not an activity
        // started earlier.
        drainStarted(main);
        tap(main.findViewById(R.id.scanner));
        return startNext(main, ShopScanPurchaseActivity.class);
    }

    private static void drainStarted(Activity a) {
        while (Shadows.shadowOf(a).getNextStartedActivity() != null) {
            // the activities the app started earlier (the started list is kept per test, not per activity)
        }
    }

    private void enterStore() {
        ScanShelfActivity shelf = Robolectric.buildActivity(ScanShelfActivity.class).setup().get();
        tap(shelf.findViewById(R.id.tv_go_scan));
        // The shelf QR code carries the store number S001 that the rest of the tests assume.
        scanFor(shelf, "https://m.bnmall.test/smg?storeNo=S001&storeType=5&storageNo=001");
        waitUntil(() -> next(shelf) != null);
        // getNextStartedActivity() removes the cart intent the shelf started, as well as checking
        // it.
        assertEquals(ScanCodePurchaseActivity.class.getName(), Shadows.shadowOf(shelf).getNextStartedActivity().getComponent().getClassName());
    }

    private static Intent next(Activity a) {
        // Unlike getNextStartedActivity(), peek leaves the intent in the list, so it can be polled
        // in a wait and read again.
        return Shadows.shadowOf(a).peekNextStartedActivity();
    }

    /** The text of the latest toast (the app's toasts carry their own view). */
    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // Returns null before any toast, so callers compare with "...".equals(toast()) to stay
        // null-safe.
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.message)).getText().toString();
    }

    /** Answers the scanner the activity started for a result: the scanner decodes the code and returns it. */
    private void scanFor(Activity caller, String code) {
        ShadowActivity.IntentForResult asked = Shadows.shadowOf(caller).getNextStartedActivityForResult();
        Shadows.shadowOf(caller).getNextStartedActivity();
        // No beep: playing it needs java.io opened to the test JVM (surefire argLine).
        Intent silent = new Intent(asked.intent).putExtra("BEEP_ENABLED", false);
        // The scanner is built from the caller's own request intent, so it returns the result the
        // caller asked for.
        QrCodeScannerActivity scanner = Robolectric.buildActivity(QrCodeScannerActivity.class, silent).setup().get();
        decode(scanner, code);
        // The scanner finishes after setting its result, so its result code and intent are ready
        // once it is finishing.
        waitUntil(scanner::isFinishing);
        ShadowActivity s = Shadows.shadowOf(scanner);
        // The result is delivered against the original request intent, so the caller matches it to
        // its own request.
        Shadows.shadowOf(caller).receiveResult(asked.intent, s.getResultCode(), s.getResultIntent());
    }

    /** The camera decodes a code: the preview hands it to the callback the app's scanner registered. */
    private static void decode(Activity a, String code) {
        // The decode callback is a private field of BarcodeView; reflection calls it as the
        // preview would after a successful decode.
        BarcodeView view = ((DecoratedBarcodeView) a.findViewById(R.id.zxing_barcode_scanner)).getBarcodeView();
        try {
            Field f = BarcodeView.class.getDeclaredField("callback");
            f.setAccessible(true);
            ((BarcodeCallback) f.get(view)).barcodeResult(new BarcodeResult(new Result(code, null, null, BarcodeFormat.EAN_13), null));
        } catch (ReflectiveOperationException e) {
            // A missing field or denied access becomes an unchecked exception, so tests need no
            // throws clause.
            throw new IllegalStateException(e);
        }
        waitUntil(() -> true);
    }

    private static String text(Activity a, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if it is
        // not in the layout.
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
