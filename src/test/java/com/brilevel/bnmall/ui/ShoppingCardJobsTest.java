/*
 * Drives the shopping card screens under Robolectric for seeded phone numbers. open logs a user
 * in, builds ShoppingCardActivity and waits for both of its start requests. From there,
 * openBindForm and openMyCards tap into ShoppingCardOperationActivity through startNext. Some
 * steps call Network.api() with blockingFirst to create or read server state directly, such as
 * placing a card order, getting a pay number or reading the balance. The local click idles the
 * main looper first and then asserts that performClick reached a listener.
 */
package com.brilevel.bnmall.ui;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brilevel.bnmall.AppTestBase;
import com.brilevel.bnmall.R;
import com.brilevel.bnmall.model.ReqBaseModel;
import com.brilevel.bnmall.model.UserLoginInfo;
import com.brilevel.bnmall.model.XRequest;
import com.brilevel.bnmall.model.authentication.RequestLogin;
import com.brilevel.bnmall.model.authentication.RequestSendOTP;
import com.brilevel.bnmall.model.order.ReqOrderPay;
import com.brilevel.bnmall.model.shoppingcard.ReqBuyCard;
import com.brilevel.bnmall.network.Network;
import com.brilevel.bnmall.ui.pay.PayChoseActivity;
import com.brilevel.bnmall.ui.pay.PayResultActivity;
import com.brilevel.bnmall.ui.shoppingcard.ShoppingCardActivity;
import com.brilevel.bnmall.ui.shoppingcard.ShoppingCardOperationActivity;
import com.brilevel.bnmall.utils.LoginUtil;
import com.brilevel.bnmall.widget.dialog.NormalDialog;
import com.brilevel.bnmall.widget.dialog.PayDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Shopping cards and paying for them, from ShoppingCardActivity.
 */
public class ShoppingCardJobsTest extends AppTestBase {
    /** Seeded: pay password set, card ...0001 bound (88.50), card ...0003 bought and not bound. */
    private static final String KNOWN = "13800138000";
    /** This class's own user. */
    private static final String MINE = "13900015001";
    /** The friend who binds the card that KNOWN gives. */
    private static final String FRIEND = "13900015002";

    @Test
    public void showsBalanceAndCardsOnSale() {
        ShoppingCardActivity home = open(KNOWN);
        View root = home.getWindow().getDecorView();
        // The balance request answers on its own schedule, so the test waits for 88.50, the seeded
        // balance of KNOWN, before reading the face amounts of the three cards on sale.
        waitUntil(() -> screenText(root).contains("88.50"));
        String text = screenText(root);
        assertTrue(text, text.contains("￥100.00") && text.contains("￥200.00") && text.contains("￥500.00"));
    }

    @Test
    public void buysCardAndAlipayAnswersUnpaid() {
        ShoppingCardActivity home = open(MINE);
        RecyclerView grid = home.findViewById(R.id.shopping_card_buy_list);
        // Picks the third card on sale. The pay chooser then shows ¥495.00 as the amount to pay
        // for it.
        click(grid.getChildAt(2).findViewById(R.id.item_shopping_card_face_amount_layout));
        click(home.findViewById(R.id.shopping_card_buy_btn));
        // The buy request answers asynchronously, and PayChoseActivity is started only after its
        // answer arrives.
        waitUntil(() -> Shadows.shadowOf(home).peekNextStartedActivity() != null);
        PayChoseActivity chose = startNext(home, PayChoseActivity.class);
        assertTrue(screenText(chose.getWindow().getDecorView()).contains("¥495.00"));

        click(chose.findViewById(R.id.alipay));
        // On the Alipay path the app shows a cancel toast and starts no result screen.
        waitUntil(() -> "支付已取消".equals(toastText()));
        assertNull(Shadows.shadowOf(chose).peekNextStartedActivity());
    }

    /** Started as PayChoseActivity starts it once the pay SDK reports back; the stand-ins never do. */
    @Test
    public void payResultPollsAndStaysPending() {
        login(MINE);
        ReqBuyCard buy = new ReqBuyCard();
        buy.setCardTypeId("CT0100");
        // Places a card order for card type CT0100 directly through the API, as the buy button
        // would.
        String orderNo = Network.api().buyCard(new XRequest<>(buy)).blockingFirst().model.getOrderNo();
        ReqOrderPay pay = new ReqOrderPay();
        pay.setCurrency("156");
        pay.setOrderNo(orderNo);
        pay.setPayAmt("100.00");
        pay.setTotalAmt("100.00");
        pay.setPayPathNo(PayChoseActivity.WEPAY);
        // The pay request returns the channel journal number that the result screen uses to poll
        // the payment.
        String channelNo = Network.api().orderPay(new XRequest<>(pay)).blockingFirst().model.getOrigChannelJnlNo();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayResultActivity.class)
                .putExtra(PayResultActivity.CHANNEL_JNL_NO, channelNo).putExtra(PayChoseActivity.ORDER_NO, orderNo)
                .putExtra(PayChoseActivity.AMOUNT, "100.00").putExtra(PayChoseActivity.PAY_PATH_NO, PayChoseActivity.WEPAY);
        PayResultActivity result = Robolectric.buildActivity(PayResultActivity.class, intent).setup().get();
        View root = result.getWindow().getDecorView();
        // While the payment is unconfirmed, the screen shows 处理中 and does not yet offer to give
        // the card to a friend.
        waitUntil(() -> screenText(root).contains("处理中"));
        String text = screenText(root);
        assertTrue(text, text.contains("¥100.00") && text.contains("微信") && text.contains(orderNo));
        assertFalse(text.contains("赠送给好友"));
    }

    @Test
    public void bindsCardWithNumberAndPassword() {
        ShoppingCardOperationActivity form = openBindForm();
        bind(form, "8800000000000002", "654321");
        waitUntil(() -> "绑定购物卡成功".equals(toastText()));
        // Reads the total balance straight from the API, which shows 200.00 after the bind.
        assertEquals("200.00", Network.api().getAllCardAmount(new XRequest<>(new ReqBaseModel())).blockingFirst().model.getCardAmount());
    }

    @Test
    public void wrongCardPasswordIsRefused() {
        ShoppingCardOperationActivity form = openBindForm();
        bind(form, "8800000000000003", "000000");
        // The server refuses a wrong password, and the app shows its message as a toast.
        waitUntil(() -> "卡号或密码错误".equals(toastText()));
    }

    @Test
    public void listsMyCardsFromServer() {
        RecyclerView list = openMyCards();
        String text = screenText(list);
        // A bound card shows its balance. An unbound bought card shows a give button instead.
        assertTrue(text, text.contains("8800000000000001") && text.contains("已绑定") && text.contains("¥88.50"));
        assertTrue(text, text.contains("8800000000000003") && text.contains("未绑定") && text.contains("赠送"));
    }

    /** The buyer gives card ...0004 (seeded for this test); the friend binds it and sees it as a bound card of their own. */
    @Test
    public void givesCardToFriendAfterPayPassword() {
        RecyclerView list = openMyCards();
        View row = null;
        // Keeps the last row whose card-number text is ...0004. Rows without that view are
        // skipped, and if no row matches, row stays null and the next click throws.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView no = list.getChildAt(i).findViewById(R.id.item_my_shopping_card_num_text);
            row = no != null && "8800000000000004".contentEquals(no.getText()) ? list.getChildAt(i) : row;
        }
        click(row.findViewById(R.id.item_my_shopping_card_present));
        Dialog payDialog = ShadowDialog.getLatestDialog();
        assertTrue(payDialog instanceof PayDialog && payDialog.isShowing());
        // Tapping the password field opens the number keyboard as a separate dialog, which is now
        // the latest one.
        click(payDialog.findViewById(R.id.pay_edit));
        Dialog keyboard = ShadowDialog.getLatestDialog();
        // Types the six digits 135790 as the pay password.
        for (int id : new int[]{R.id.btn_number_1, R.id.btn_number_3, R.id.btn_number_5, R.id.btn_number_7, R.id.btn_number_9, R.id.btn_number_0}) {
            click(keyboard.findViewById(id));
        }
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Once the password is accepted, the card number, grouped in threes, and its password are
        // copied to the clipboard for the friend.
        waitUntil(() -> clip.hasPrimaryClip() && clip.getPrimaryClip().getItemAt(0).getText().toString().contains("445566"));
        assertEquals("卡号：880 000 000 000 000 4 密码：445566", clip.getPrimaryClip().getItemAt(0).getText().toString());

        ShoppingCardOperationActivity form = openBindForm(FRIEND);
        bind(form, "8800000000000004", "445566");
        waitUntil(() -> "绑定购物卡成功".equals(toastText()));
        // The friend sees ...0004 as their own bound card with ¥50.00, while the buyer's list
        // marks it as bound by a friend.
        String friends = screenText(openMyCards(FRIEND, "8800000000000004"));
        assertTrue(friends, friends.contains("已绑定") && friends.contains("¥50.00") && !friends.contains("已被好友绑定"));
        String buyers = screenText(openMyCards());
        assertTrue(buyers, buyers.contains("8800000000000004") && buyers.contains("已被好友绑定"));
    }

    @Test
    public void givingACardWithoutPayPasswordOffersToSetOne() {
        RecyclerView list = openMyCards("13900015003", "8800000000000005");
        click(list.getChildAt(0).findViewById(R.id.item_my_shopping_card_present));
        // This user has no pay password, so the give button opens a NormalDialog instead of
        // PayDialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof NormalDialog);
    }

    /** 13900015004 is seeded with eleven bought cards: a page of ten, and one more. */
    @Test
    public void nextPageThatFailedIsOfferedAgain() {
        RecyclerView list = openMyCards("13900015004", "8800000000000101");
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = network.getActiveNetworkInfo();
        // With no active network, the next page request made at the end of the list fails, and the
        // list offers the load-more row again.
        Shadows.shadowOf(network).setActiveNetworkInfo(null);
        scrollToEnd(list);
        waitUntil(() -> shown(list).contains(list.getContext().getString(R.string.load_more)));
        Shadows.shadowOf(network).setActiveNetworkInfo(connected);
        scrollToEnd(list);
        // Once the network is back, scrolling to the end again loads the eleventh card, ...0111.
        waitUntil(() -> shown(list).contains("8800000000000111"));
    }

    /** The list's texts, laid out on the screen. */
    private static String shown(RecyclerView list) {
        layOutOnScreen(list);
        return screenText(list);
    }

    /** Scrolls a list laid out lower than its rows to its last row, as a user's swipe ends there. */
    private static void scrollToEnd(RecyclerView list) {
        // At 800 pixels high, the rows are taller than the list, so scrolling can reach the last
        // one. A smooth scroll is animated, so the looper is run for two seconds of virtual time
        // to let it finish.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 800);
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }

    private static ShoppingCardOperationActivity openBindForm() {
        return openBindForm(MINE);
    }

    private static ShoppingCardOperationActivity openBindForm(String phone) {
        ShoppingCardActivity home = open(phone);
        click(home.findViewById(R.id.shopping_card_binding_layout));
        return startNext(home, ShoppingCardOperationActivity.class);
    }

    private static void bind(ShoppingCardOperationActivity form, String cardNo, String password) {
        ((EditText) form.findViewById(R.id.shopping_card_bind_num_edit)).setText(cardNo);
        ((EditText) form.findViewById(R.id.shopping_card_bind_pwd_edit)).setText(password);
        View button = form.findViewById(R.id.shopping_card_bind_btn);
        // Both fields are filled, so the button must be enabled. A disabled button would make the
        // click do nothing.
        assertTrue(button.isEnabled());
        click(button);
    }

    private static RecyclerView openMyCards() {
        return openMyCards(KNOWN, "8800000000000003");
    }

    private static RecyclerView openMyCards(String phone, String cardNo) {
        ShoppingCardActivity home = open(phone);
        click(home.findViewById(R.id.shopping_card_my_shopping_card_layout));
        ShoppingCardOperationActivity cards = startNext(home, ShoppingCardOperationActivity.class);
        RecyclerView list = cards.findViewById(R.id.my_shopping_card_recyclerview);
        // The list loads asynchronously, and the given card number appearing marks its first page
        // as bound.
        waitUntil(() -> shown(list).contains(cardNo));
        return list;
    }

    private static void click(View view) {
        // Pending main-thread work runs before the click. performClick returns true only when a
        // click listener handled it, so the assertion fails on a view that has no listener.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.performClick());
    }

    private static ShoppingCardActivity open(String phone) {
        login(phone);
        // A user is logged in before the activity is built, so its start requests are made for
        // that user.
        ShoppingCardActivity home = Robolectric.buildActivity(ShoppingCardActivity.class).setup().get();
        RecyclerView grid = home.findViewById(R.id.shopping_card_buy_list);
        TextView balance = home.findViewById(R.id.shopping_card_text_balance);
        // Both requests of the screen's start (cards on sale, and the balance asked in onResume)
        // have been answered, so neither answer's toast lands on top of one a later step waits for.
        waitUntil(() -> grid.getChildCount() == 3 && balance.length() > 0);
        return home;
    }
}
