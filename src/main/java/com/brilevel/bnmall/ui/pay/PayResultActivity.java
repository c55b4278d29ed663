/*
 * Shows the outcome of a third-party payment. It reads the order number, amount, pay path and
 * channel journal number from the intent, displays them, and asks PayResultPresenter to poll the
 * status while a swipe-refresh spinner runs. The presenter answers through orderPaySuccess,
 * orderPayFail or orderPayHandling, each of which hides the spinner and calls setResultStatue to
 * set the icon, text and action buttons. After success the user can bind the card, or gift it: the
 * gift path checks the payment password in a PayDialog, fetches the card number and password, and
 * copies them to the clipboard.
 */
package com.brilevel.bnmall.ui.pay;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.ui.BaseTitleActivity;
import com.brilevel.bnmall.ui.shoppingcard.ShoppingCardOperationActivity;
import com.brilevel.bnmall.utils.ToastUtil;
import com.brilevel.bnmall.widget.dialog.PayDialog;

public class PayResultActivity extends BaseTitleActivity<PayResultContact.Presenter> implements PayResultContact.View {

    /**
     * These are local view-state codes used only by setResultStatue. They are not the server's
     * status strings, which the presenter maps onto the three callbacks.
     */
    private static final int SUCCESS = 0;
    private static final int DOING = 1;
    private static final int FAIL = 2;
    public static final String CHANNEL_JNL_NO = "channelJnlNo";
    @BindView(R.id.resultImg)
    ImageView mResultImg;
    @BindView(R.id.payResultTip)
    TextView mPayResultTip;
    @BindView(R.id.price)
    TextView mPrice;
    @BindView(R.id.payWay)
    TextView mPayWay;
    @BindView(R.id.orderNum)
    TextView mOrderNum;
    @BindView(R.id.bind_account)
    View mBindAccount;
    @BindView(R.id.gift_friend)
    View mGiftFriend;

    private String mOrderNo;
    private String mAmount;
    private String mPayWayStr;
    private String mChannelJnlNo;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_payresult_act);

        setTvTitleText("支付结果");
        mPresenter = new PayResultPresenter(this);
    }

    @Override
    public void initUI() {
        super.initUI();
        // The keys must match what PayChoseActivity puts into the intent. Missing keys become "",
        // and without extras the fields stay null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mChannelJnlNo = extras.getString(CHANNEL_JNL_NO, "");//渠道流水号
            mOrderNo = extras.getString(PayChoseActivity.ORDER_NO, "");//订单号
            mAmount = extras.getString(PayChoseActivity.AMOUNT, "");//支付金额
            mPayWayStr = extras.getString(PayChoseActivity.PAY_PATH_NO,"");//支付方式
        }
        initView();
        // The spinner stays up until one of the three status callbacks turns it off.
        showLoadingWithSwipe(true,mDefaultSwipeRefresh);
        mPresenter.queryPayResult(mOrderNo,mChannelJnlNo);
    }

    private void initView() {
        mOrderNum.setText(mOrderNo);
        mPrice.setText(getString(R.string.rmb) + mAmount);
        // Only "1" shows the WeChat label. Any other value, including "", is labelled Alipay.
        mPayWay.setText(PayChoseActivity.WEPAY.equals(mPayWayStr)?"微信":"支付宝");
    }

    //绑定账户/去赠好友(好友赠送)
    @OnClick({R.id.bind_account, R.id.gift_friend})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.bind_account://绑定账户
                Intent intent = new Intent(this, ShoppingCardOperationActivity.class);
                // This fixed string is passed under ShoppingCardOperationActivity's operation-type
                // key.
                intent.putExtra(ShoppingCardOperationActivity.OPERATION_TYPE_KEY, "operation_type_bind_card");
                startActivity(intent);
                break;
            case R.id.gift_friend:
                    showLoadingWithSwipe(false,mDefaultSwipeRefresh);
                    // Each tap builds a new PayDialog, and its listener is attached after show.
                    // Only validPwdSuccess leads anywhere: it calls getCardInfo, whose text comes
                    // back through cardInfo and then copyAccountPwd.
                    final PayDialog dialog = new PayDialog(this);
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                    //支付密码验证成功,复制账户名密码
                    dialog.setOnPayListener(new PayDialog.OnPayListener() {
                        @Override
                        public void validPwdSuccess() {
                            mPresenter.getCardInfo(mOrderNo);
                        }

                        @Override
                        public void validPwdError() {
                        }
                    });
                break;
        }
    }

    //复制账户密码
    private void copyAccountPwd(String infos) {
        ClipboardManager cm = (ClipboardManager) getSystemService
                (Context.CLIPBOARD_SERVICE);
        // The clip is plain text with the label "bnaccount". The toast and the copy happen only
        // when the clipboard service was found.
        ClipData mClipData = ClipData.newPlainText("bnaccount", infos);
        if (cm != null) {
            ToastUtil.showShortToast("卡号密码已复制成功，您可以粘贴转发给好友");
            cm.setPrimaryClip(mClipData);
        }
    }

    /**
     * 改变交易结果状态
     *
     * @param payResultStatue 支付结果状态
     */
    private void setResultStatue(int payResultStatue) {
        switch (payResultStatue) {
            case SUCCESS://支付成功--（绑定大众/去赠好友显示）
                // Success and failure use 19dip text, and processing uses 17dip for its longer
                // message. INVISIBLE hides the two action buttons but keeps their layout space. A
                // code matching no case changes nothing.
                mPayResultTip.setTextSize(TypedValue.COMPLEX_UNIT_DIP,19);
                mResultImg.setImageResource(R.drawable.pay_img_success);
                mPayResultTip.setText("支付成功!");
                mBindAccount.setVisibility(View.VISIBLE);
                mGiftFriend.setVisibility(View.VISIBLE);
                break;
            case DOING://支付处理中--（绑定大众/去赠好友不显示）
                mResultImg.setImageResource(R.drawable.pay_img_ing);
                mPayResultTip.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17);
                mPayResultTip.setText("处理中...请稍后查询订单详情");
                mBindAccount.setVisibility(View.INVISIBLE);
                mGiftFriend.setVisibility(View.INVISIBLE);
                break;
            case FAIL://支付失败--（绑定大众/去赠好友不显示）
                mResultImg.setImageResource(R.drawable.pay_img_fail);
                mPayResultTip.setTextSize(TypedValue.COMPLEX_UNIT_DIP,19);
                mPayResultTip.setText("交易失败");
                mBindAccount.setVisibility(View.INVISIBLE);
                mGiftFriend.setVisibility(View.INVISIBLE);
                break;
        }
    }

    //支付状态:成功
    @Override
    public void orderPaySuccess() {
        showLoadingWithSwipe(false, mDefaultSwipeRefresh);
        setResultStatue(SUCCESS);
    }

    //支付状态:失败
    @Override
    public void orderPayFail() {
        showLoadingWithSwipe(false, mDefaultSwipeRefresh);
        setResultStatue(FAIL);
    }

    //支付状态:处理中
    @Override
    public void orderPayHandling() {
        showLoadingWithSwipe(false, mDefaultSwipeRefresh);
        setResultStatue(DOING);
    }

    //好友赠送:复制卡号密码
    @Override
    public void cardInfo(String cardInfo) {
        // Receives the text built by the presenter (account, password and a warning line) and
        // copies it unchanged.
        copyAccountPwd(cardInfo);
    }

    @Override
    public String getStatusBarStyle() {
        return "STYLE_STATUS_BAR_WHITE";
    }
}
