/*
 * Drives the cart tab of MainActivity end to end under Robolectric. Each test logs a fresh phone
 * number in, or logs out, and fills the cart through the same addCartItem call a goods page makes.
 * It then opens the cart tab and reads the whole rendered text of the cart root to check grouping,
 * promotions, totals and fares. Interaction goes through tap, which finds a laid-out row by its
 * text, clicks a child by id and runs the main looper so the cart redraws. Calls must come in the
 * order start, add, openCart: main is set by start, and list by openCart.
 */
package com.brilevel.bnmall.ui;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brilevel.bnmall.AppTestBase;
import com.brilevel.bnmall.R;
import com.brilevel.bnmall.model.UserLoginInfo;
import com.brilevel.bnmall.model.XRequest;
import com.brilevel.bnmall.model.XResponse;
import com.brilevel.bnmall.model.authentication.RequestLogin;
import com.brilevel.bnmall.model.authentication.RequestSendOTP;
import com.brilevel.bnmall.model.authentication.ResponseLogin;
import com.brilevel.bnmall.model.shoppingcar.AddCartItemReq;
import com.brilevel.bnmall.model.shoppingcar.CartPreOrderResp;
import com.brilevel.bnmall.network.BNUrl;
import com.brilevel.bnmall.network.Network;
import com.brilevel.bnmall.ui.authentication.AuthenticationActivity;
import com.brilevel.bnmall.ui.shoppingcar.PromotionGoodsActivity;
import com.brilevel.bnmall.ui.shoppingcar.ShoppingCarFrag;
import com.brilevel.bnmall.utils.LoginUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The 4000dp-tall qualifier keeps every cart row laid out at once, so shown() and row() see the
 * whole cart without scrolling; row() only searches laid-out children.
 */
@Config(qualifiers = "w400dp-h4000dp")
/** The cart tab of MainActivity and the promotion pages it opens, against stubs/server. */
public class CartJobsTest extends AppTestBase {

    /**
     * Set by start(); every helper that touches views needs it first.
     */
    private MainActivity main;
    /**
     * Bound by openCart(); row(String) and tap() read it, so they work only after openCart.
     */
    private RecyclerView list;
    /** Puts goods in the cart as a goods page does (intf-cart.addCartItem). */
    private void add(String storeNo, String skuNo, int num) {
        AddCartItemReq req = new AddCartItemReq();
        req.setStoreNo(storeNo);
        req.setSkuNo(skuNo);
        req.setNum(num);
        // Every add uses sales type "0", sent as-is.
        req.setSalesType("0");
        // blockingFirst makes the call synchronous, so the cart already holds the goods when the
        // tab loads it; a failure fails the test with the server's responseMsg.
        XResponse<?> r = Network.api().addCartItem(new XRequest<>(req)).blockingFirst();
        assertTrue(r.responseMsg, r.isSuccess());
    }

    /** Launches the app as the launcher does and, with a phone, logs that (fresh) user in. */
    private void start(String phone) {
        SplashActivity2 splash = skipSplash();
        main = startNext(splash, MainActivity.class);
        if (phone != null) {
            login(phone);
        } else {
            // Without a phone the stored login is cleared, so the cart runs as a logged-out user
            // even if a login was saved before.
            UserLoginInfo.getInstance().clean(RuntimeEnvironment.getApplication());
        }
    }

    /** Taps the cart tab and waits until the cart shows the text. */
    private void openCart(String expected) {
        click(main.findViewById(R.id.radio_cart));
        // Index 2 is the cart; its fragment exists only after the tap has been processed, hence
        // the wait before casting it.
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("tab_fragment2") != null);
        ShoppingCarFrag cart = (ShoppingCarFrag) main.getSupportFragmentManager().findFragmentByTag("tab_fragment2");
        list = cart.getView().findViewById(R.id.shoppingcar_list);
        waitFor(expected);
    }

    /** What the cart tab shows (a tall screen, see @Config, so that every row is laid out). */
    private String shown() {
        // A wait whose condition is always true is used only to run the main looper, so pending
        // reloads are drawn before the text is read.
        waitUntil(() -> true);
        return screenText(main.findViewById(R.id.root));
    }

    private void waitFor(String text) {
        try {
            waitUntil(() -> shown().contains(text));
        } catch (AssertionError e) {
            // Rethrows with the current cart text, so a failed wait shows what was on screen
            // instead of a bare timeout.
            throw new AssertionError("no " + text + " in\n" + shown());
        }
    }

    /** The shown cart row holding the text. */
    private View row(String text) {
        // Called for its looper run, so the search sees the latest adapter contents.
        shown();
        return row(list, text);
    }

    private static View row(RecyclerView list, String text) {
        // Scans children in layout order and returns the first whose text contains the string. A
        // shop name therefore matches that shop's header row before any goods row, and a prefix
        // such as "去结算(" matches the first checkout row whatever its count.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (screenText(child).contains(text)) {
                return child;
            }
        }
        // Fails with the list's text rather than returning null, so a missing row is reported
        // where it was looked for.
        throw new AssertionError("no row with " + text + " in\n" + screenText(list));
    }

    private void tap(String rowText, int id) {
        click(row(rowText).findViewById(id));
    }

    /** Clicks and runs the main looper, which also lets ButterKnife's click debouncing re-enable clicks. */
    private void click(View view) {
        view.performClick();
        waitUntil(() -> true);
    }

    /** Confirms the delete dialog after checking its message. */
    private void confirm(int message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Comparing with the string resource tells the single-goods delete prompt apart from the
        // delete-all one.
        assertEquals(main.getString(message), ((android.widget.TextView) dialog.findViewById(R.id.dialog_content)).getText().toString());
        click(dialog.findViewById(R.id.dialog_confirm));
    }

    private Intent nextStarted() {
        // getNextStartedActivity consumes the intent, so a second call sees the following start;
        // checkoutAndAddressNeedLogin relies on this.
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertTrue("nothing started", next != null);
        return next;
    }

    @Test
    public void viewCartGroupedByShopWithPromotionsAndOutOfDelivery() {
        start("13900090001");
        add("S001", "1000011", 2);
        add("S001", "1000041", 1);
        add("S002", "1000031", 1);
        add("S004", "1000021", 1);
        add("S004", "1000041", 1);
        openCart("北京王府井店");
        String s = shown();
        // Shop S001 holds two cherries at 49.90 plus one item at 12.50: 99.80 + 12.50 = 112.30,
        // above the 49.00 free-fare line. The 20.00 saving is 2 × (59.90 − 49.90), and the 12.50
        // item alone is 37.50 short of the 50 reduction threshold.
        assertTrue(s, s.contains("人民广场店\n满49.00元免运费\n限时特价\n限时特价 每日10点开抢\n智利车厘子 500g\n¥49.90\n¥59.90"));
        assertTrue(s, s.contains("满减\n满50减10，还差37.50元"));
        assertTrue(s, s.contains("合计： ¥112.30\n优惠：20.00 免运费"));
        assertTrue(s, s.contains("南京西路店\n满59.00元免运费\n烟台红富士苹果 1kg"));
        // S002 holds only 15.80 of goods, below its 59.00 line, so an 8.00 fare is charged.
        assertTrue(s, s.contains("合计： ¥15.80\n优惠：0.00 运费¥8.00"));
        // S004 is out of delivery range, so its goods sit under a separate header with a
        // delete-all action and are listed with "x1" quantities.
        assertTrue(s, s.contains("以下商品超出配送范围\n北京王府井店\n全部删除\n新西兰奇异果 6个装\n¥29.90\nx1"));
        RecyclerView list = main.findViewById(R.id.shoppingcar_list);
        // Scrolls to the adapter's last item so the final out-of-range row, the milk at 12.50, is
        // laid out before the text is read again.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        String end = shown();
        assertTrue(end, end.contains("新西兰奇异果 6个装\n¥29.90\nx1\n删除\n全脂纯牛奶 1L\n¥12.50\nx1"));
    }

    @Test
    public void selectAndUnselectGoodsAndShop() {
        start("13900090002");
        add("S001", "1000011", 2);
        add("S001", "1000031", 1);
        openCart("去结算(3)");
        // Unselecting the two cherries leaves one apple: the count becomes 1 and the total 15.80.
        tap("智利车厘子", R.id.radio_isSelected);
        waitFor("去结算(1)");
        assertTrue(shown().contains("合计： ¥15.80"));
        // The shop's select-all toggles: with some goods unselected, the first tap selects all
        // three and the second clears all.
        tap("人民广场店", R.id.radio_all);
        waitFor("去结算(3)");
        tap("人民广场店", R.id.radio_all);
        waitFor("去结算(0)");
    }

    @Test
    public void changeQuantityAndZeroAsksToDelete() {
        start("13900090003");
        add("S001", "1000031", 1);
        add("S001", "1000061", 1);
        openCart("去结算(2)");
        // One more apple gives 2 × 15.80 = 31.60; with the bread the total is 41.50, so the bread
        // costs 9.90.
        tap("烟台红富士苹果", R.id.plus);
        waitFor("去结算(3)");
        assertTrue(shown().contains("合计： ¥41.50"));
        // Minus at quantity 1 does not go to zero; it asks to delete the row, and confirming
        // removes it, bringing the count back to 2.
        tap("全麦吐司", R.id.minus);
        confirm(R.string.confirm_to_del_goods);
        waitUntil(() -> !shown().contains("全麦吐司"));
        assertTrue(shown().contains("去结算(2)"));
    }

    @Test
    public void quantityPastTheStockIsRefused() {
        start("13900090004");
        add("S001", "1000061", 25);
        openCart("去结算(25)");
        // The stock admits 25 but not 26: plus is refused with a toast and the count stays at 25.
        tap("全麦吐司", R.id.plus);
        assertEquals("亲，店内只有这么多了哦", toastText());
        assertTrue(shown().contains("去结算(25)"));
    }

    @Test
    public void deleteOneItem() {
        start("13900090005");
        add("S001", "1000011", 1);
        add("S001", "1000031", 1);
        openCart("去结算(2)");
        // delItem is the row's own delete and brings up the same single-goods prompt as a zero
        // quantity.
        tap("智利车厘子", R.id.delItem);
        confirm(R.string.confirm_to_del_goods);
        waitUntil(() -> !shown().contains("智利车厘子"));
        assertTrue(shown().contains("去结算(1)"));
    }

    @Test
    public void deleteUndeliverableGoodsOfAShop() {
        start("13900090006");
        add("S001", "1000031", 1);
        add("S004", "1000021", 1);
        openCart("北京王府井店");
        // In the out-of-range shop header, fare_des serves as the delete-all action, confirmed
        // with the delete-all message; the delivering shop's goods stay.
        tap("北京王府井店", R.id.fare_des);
        confirm(R.string.confirm_to_del_all_goods);
        waitUntil(() -> !shown().contains("北京王府井店"));
        assertTrue(shown().contains("烟台红富士苹果"));
    }

    @Test
    public void batchDeleteInEditMode() {
        start("13900090007");
        add("S001", "1000011", 1);
        add("S001", "1000031", 1);
        add("S001", "1000061", 1);
        openCart("去结算(3)");
        // Edit mode is shown by the finish label; in it the balance button deletes the selected
        // rows instead of checking out.
        click(main.findViewById(R.id.edit));
        waitFor("完成");
        tap("智利车厘子", R.id.radio_isSelected);
        tap("全麦吐司", R.id.radio_isSelected);
        click(main.findViewById(R.id.balance));
        confirm(R.string.confirm_to_del_goods);
        waitUntil(() -> !shown().contains("智利车厘子") && !shown().contains("全麦吐司"));
        assertTrue(shown().contains("烟台红富士苹果"));
    }

    @Test
    public void checkOutAShopsSelectedGoods() {
        start("13900090008");
        add("S001", "1000011", 2);
        add("S001", "1000031", 1);
        openCart("去结算(3)");
        // Checkout opens the H5 settle page with a CartPreOrderResp under "orderSettle" in the
        // EXTRA_INIT_H5_STORE map: 2 × 49.90 + 15.80 = 115.60, across two SKUs.
        tap("去结算(3)", R.id.balance);
        waitUntil(() -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
        Intent next = nextStarted();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(BNUrl.ORDER_SETTLE, next.getStringExtra("url"));
        CartPreOrderResp settle = (CartPreOrderResp) ((Map<?, ?>) next.getSerializableExtra("EXTRA_INIT_H5_STORE")).get("orderSettle");
        assertEquals("S001", settle.getStoreNo());
        assertEquals("115.60", settle.getSelectedTotalRealAmt());
        assertEquals(2, settle.getGoodsList().size());
    }

    @Test
    public void checkoutWithNothingSelectedIsRefused() {
        start("13900090009");
        add("S001", "1000031", 1);
        openCart("去结算(1)");
        tap("烟台红富士苹果", R.id.radio_isSelected);
        waitFor("去结算(0)");
        tap("去结算(0)", R.id.balance);
        assertEquals(main.getString(R.string.no_goods_to_balance), toastText());
        // peek leaves the started-activity queue untouched, so the null check proves that nothing
        // was started.
        assertEquals(null, Shadows.shadowOf(main).peekNextStartedActivity());
    }

    @Test
    public void checkoutAndAddressNeedLogin() {
        // While logged out, adding still works, but both checkout and the address header open the
        // login screen instead.
        start(null);
        add("S001", "1000031", 1);
        openCart("烟台红富士苹果");
        tap("去结算(", R.id.balance);
        assertEquals(AuthenticationActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The clickable area is the parent of the address text view, so the click goes to it.
        click((View) list.findViewById(R.id.address).getParent());
        assertEquals(AuthenticationActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void changeDeliveryAddressFromHeader() {
        start("13800138000");
        // This user has a saved contact address, so the header shows it; tapping it opens address
        // management with the contact id and "shopcart" under orderChooseAdress.
        openCart("王小明 138****8000");
        assertTrue(shown().contains("上海市黄浦区人民大道200号1801室"));
        click((View) list.findViewById(R.id.address).getParent());
        Intent next = nextStarted();
        assertEquals(BNUrl.ADDRESS_MNG, next.getStringExtra("url"));
        Map<?, ?> init = (Map<?, ?>) next.getSerializableExtra("EXTRA_INIT_H5_STORE");
        assertEquals("A0001", init.get("contactId"));
        assertEquals("shopcart", init.get("orderChooseAdress"));
    }

    @Test
    public void goodsDetailFromCart() {
        start("13900090010");
        add("S001", "1000031", 1);
        openCart("烟台红富士苹果");
        // Tapping the row body opens the goods' H5 detail page by its spu number.
        tap("烟台红富士苹果", R.id.container);
        Intent next = nextStarted();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("url"), next.getStringExtra("url").endsWith("/goods/detail?spuNo=100003"));
    }

    @Test
    public void promotionGoodsListAddsTheChosenGoods() {
        start("13900090011");
        add("S001", "1000011", 1);
        openCart("智利车厘子");
        // Unselecting the only goods leaves the reduction unmet, and that is when the guide tip
        // offers to make up the order.
        tap("智利车厘子", R.id.radio_isSelected);
        waitFor("去凑单");
        tap("去凑单", R.id.guideTip);
        PromotionGoodsActivity promo = startNext(main, PromotionGoodsActivity.class);
        RecyclerView goods = promo.findViewById(R.id.recyclerView);
        waitUntil(() -> screenText(goods).contains("每日坚果"));
        click(row(goods, "每日坚果").findViewById(R.id.radio_isSelected));
        // Selecting the nuts sets the page's amount to 59.00.
        assertEquals("¥ 59.00", ((android.widget.TextView) promo.findViewById(R.id.amount)).getText().toString());
        click(promo.findViewById(R.id.confirm2));
        waitUntil(promo::isFinishing);
        // The added goods show only once the cart is left and reopened, which reloads it.
        click(main.findViewById(R.id.radio_home));
        click(main.findViewById(R.id.radio_cart));
        waitFor("每日坚果 750g");
    }

    /** Leaves the cart tab and comes back, as the user does after a page the cart opened. */
    private void reopenCart(String expected) {
        click(main.findViewById(R.id.radio_home));
        click(main.findViewById(R.id.radio_cart));
        waitFor(expected);
    }

    @Test
    public void addOnPurchaseChoiceOnceTheThresholdIsMet() {
        start("13900090012");
        // One box of eggs is 10.10 short of 30, so the eggs cost 19.90; no add-on guide shows yet.
        add("S001", "1002011", 1);
        openCart("有机鸡蛋 10枚");
        assertTrue(shown(), shown().contains("换购\n买鸡蛋满30元可加价换购，还差10.10元\n"));
        assertTrue(!shown().contains(main.getString(R.string.go_addbuy)));
        // Two boxes, 39.80, meet the threshold, and the add-on guide appears.
        tap("有机鸡蛋 10枚", R.id.plus);
        waitFor("换购\n买鸡蛋满30元可加价换购\n" + main.getString(R.string.go_addbuy));
        tap("买鸡蛋满30元", R.id.guideTip);
        PromotionGoodsActivity promo = startNext(main, PromotionGoodsActivity.class);
        RecyclerView goods = promo.findViewById(R.id.recyclerView);
        waitUntil(() -> screenText(goods).contains("厨房纸巾 2卷"));
        assertTrue(screenText(goods), screenText(goods).contains("不锈钢保温杯 500ml\n¥19.90\n¥59.00"));
        // The cup is offered at 19.90 against 59.00; once it is chosen the cart total is 39.80 +
        // 19.90 = 59.70, and the group offers to change the choice.
        click(row(goods, "不锈钢保温杯").findViewById(R.id.radio_isSelected));
        click(promo.findViewById(R.id.confirm));
        waitUntil(promo::isFinishing);
        reopenCart("不锈钢保温杯 500ml");
        String s = shown();
        assertTrue(s, s.contains(main.getString(R.string.reset_addbuy) + "\n不锈钢保温杯 500ml\n¥19.90\n¥59.00\nx1"));
        assertTrue(s, s.contains("合计： ¥59.70"));
    }

    @Test
    public void promotionGiftsListed() {
        start("13900090013");
        // One bottle is one item short of the buy-2 gift, so no gift row shows until plus makes it
        // two.
        add("S001", "1002041", 1);
        openCart("薰衣草洗衣液 2kg");
        assertTrue(shown(), shown().contains("买赠\n洗衣液买2件赠凝珠试用装，还差1件\n薰衣草洗衣液 2kg"));
        assertTrue(!shown().contains("洗衣凝珠"));
        tap("薰衣草洗衣液 2kg", R.id.plus);
        String gift = main.getString(R.string.gift) + " 洗衣凝珠 试用装x1";
        waitFor(gift);
        tap(gift, R.id.giftGoods);
        PromotionGoodsActivity promo = startNext(main, PromotionGoodsActivity.class);
        RecyclerView goods = promo.findViewById(R.id.recyclerView);
        waitUntil(() -> screenText(goods).contains("洗衣凝珠 试用装"));
        // The gift list holds exactly one row, free against 9.90, and its body opens that gift's
        // detail page.
        assertEquals("洗衣凝珠 试用装\n¥0.00\n¥9.90\nx1\n", screenText(goods));
        click(row(goods, "洗衣凝珠").findViewById(R.id.container));
        Intent detail = Shadows.shadowOf(promo).getNextStartedActivity();
        assertTrue(detail.getStringExtra("url"), detail.getStringExtra("url").endsWith("/goods/detail?spuNo=100205"));
    }

    @Test
    public void comboAndTieredPricePagesAndPackageParts() {
        start("13900090014");
        add("S001", "1002061", 1);
        add("S001", "1002081", 1);
        add("S001", "1002091", 1);
        openCart("早餐套餐");
        String s = shown();
        String guide = main.getString(R.string.combine_order);
        // While incomplete, both the combo and the tiered-price groups show the make-up-order
        // guide; the package row lists its parts with quantities, and only the package has
        // steppers.
        assertTrue(s, s.contains("组合购\n咖啡豆+可颂 组合价49.90元\n" + guide + "\n意式咖啡豆 250g"));
        assertTrue(s, s.contains("阶梯价\n矿泉水任选3瓶5.00元，还差2件\n" + guide + "\n天然矿泉水 550ml"));
        assertTrue(s, s.contains("早餐套餐 可颂+矿泉水\n¥19.00\n-\n1\n+\n删除\n法式可颂 2个\nx1\n删除\n天然矿泉水 550ml\nx2"));

        // The combo guide opens GROUP_ABC_URL with promotion type, sku and store in the "params"
        // map; the tiered guide opens GROUP_99_URL with the spu number.
        tap("咖啡豆+可颂", R.id.guideTip);
        Intent abc = nextStarted();
        assertEquals(BNUrl.GROUP_ABC_URL, abc.getStringExtra("url"));
        Map<?, ?> params = (Map<?, ?>) abc.getSerializableExtra("params");
        assertEquals("16", params.get("promType"));
        assertEquals("1002061", params.get("skuNo"));
        assertEquals("S001", params.get("storeNo"));
        tap("矿泉水任选3瓶", R.id.guideTip);
        Intent tier = nextStarted();
        assertEquals(BNUrl.GROUP_99_URL, tier.getStringExtra("url"));
        assertEquals("100208", ((Map<?, ?>) tier.getSerializableExtra("params")).get("spuNo"));

        // Adding the missing part completes the combo at 49.90 against 61.00, a saving of 11.10,
        // shown once the cart reloads.
        add("S001", "1002071", 1);
        reopenCart("¥49.90\n¥61.00");
        assertTrue(shown(), shown().contains("组合购\n咖啡豆+可颂 组合价49.90元\n意式咖啡豆 250g\nx1\n删除\n法式可颂 2个\nx1\n删除\n¥49.90\n¥61.00\n-\n1\n+"));
        assertTrue(shown().contains("合计： ¥70.90\n优惠：11.10"));
        // Plus on the combo doubles every part together: 99.80 against 122.00.
        tap("¥49.90", R.id.plus);
        waitFor("意式咖啡豆 250g\nx2\n删除\n法式可颂 2个\nx2\n删除\n¥99.80\n¥122.00\n-\n2\n+");
    }
}
