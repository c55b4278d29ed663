/*
 * Lets the user pick WeChat Pay or Alipay for an order. It reads the order number and amount from
 * the launching intent and hands the chosen channel to PayChosePresenter.startPay. When the
 * presenter calls back callThirdPay, it launches the matching SDK through PayUtil. A finished
 * payment forwards the order data and the channel journal number to PayResultActivity and closes
 * this screen, while a cancelled or unsupported outcome only shows a toast and leaves the user
 * here to retry.
 */
package com.brilevel.bnmall.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.ui.BaseTitleActivity;
import com.brilevel.bnmall.utils.PayUtil;
import com.brilevel.bnmall.utils.ToastUtil;

public class PayChoseActivity extends BaseTitleActivity<PayChoseContact.Presenter> implements PayChoseContact.View {

    /**
     * PayResultActivity reads its extras with these same keys. The codes "1" and "2" are sent to
     * the server in startPay and come back unchanged as payPathNo in callThirdPay.
     */
    public static final String ORDER_NO = "orderNo";
    public static final String AMOUNT = "amount";
    public static final String WEPAY = "1";
    public static final String ALIPAY = "2";
    public static final String PAY_PATH_NO = "payPathNo";
    @BindView(R.id.price)
    TextView mPrice;
    private String mOrderNo;
    private String mAmount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_chose_act);
        setTvTitleText("支付");

        mPresenter = new PayChosePresenter(this);
    }

    @Override
    public void initUI() {
        super.initUI();
        // Without extras, both fields stay null. Missing keys default to "".
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mOrderNo = extras.getString(ORDER_NO,"");//订单号
            mAmount = extras.getString(AMOUNT,"");//支付金额
        }
        // The amount string is shown as-is after the currency symbol from resources, e.g. "99.00"
        // becomes the symbol followed by 99.00.
        mPrice.setText(getString(R.string.rmb)+mAmount);
    }

    //支付方式选择(仅微信/支付宝)
    @OnClick({R.id.wepay, R.id.alipay})
    public void onViewClick(View view) {
        // A click on any other id leaves the code as "", and startPay is still called with it.
        String payPwd = "";
        switch (view.getId()) {
            case R.id.wepay:
                payPwd = WEPAY;
                break;
            case R.id.alipay:
                payPwd = ALIPAY;
                break;
            default:
                break;
        }
        mPresenter.startPay(payPwd, mOrderNo, mAmount);
    }

    @Override
    public void callThirdPay(final String payPathNo, final String channelJnlNo, String orderInfo) {
        // Each PayUtil outcome gets its own branch in this listener. Only onPayFinish leaves this
        // screen.
        PayUtil.PayResultListener resultListener = new PayUtil.PayResultListener() {
            @Override
            public void onPayFinish() {
                Intent intent = new Intent(PayChoseActivity.this, PayResultActivity.class);
                intent.putExtra(PayResultActivity.CHANNEL_JNL_NO, channelJnlNo);
                intent.putExtra(ORDER_NO, mOrderNo);
                intent.putExtra(AMOUNT, mAmount);
                intent.putExtra(PAY_PATH_NO,payPathNo);
                startActivity(intent);
                // finish() removes the chooser, so Back from the result screen does not return
                // here.
                finish();
            }

            @Override
            public void onPayCancel() {
                ToastUtil.showShortToast(getString(R.string.pay_cancel));
            }

            @Override
            public void onPayUnSupport() {
                ToastUtil.showShortToast(getString(R.string.pay_un_support));
            }
        };

        // payPathNo is the value the presenter echoed from the click. "1" routes to the WeChat
        // SDK, "2" to Alipay, and anything else only shows the unsupported toast.
        if (WEPAY.equals(payPathNo)) {
            PayUtil.payByWeiXin(orderInfo,this,resultListener);

        } else if (ALIPAY.equals(payPathNo)) {
            PayUtil.payByZhiFuBao(orderInfo,this,resultListener);
        } else {
            ToastUtil.showShortToast(getString(R.string.pay_un_support));
        }
    }

    @Override
    public String getStatusBarStyle() {
        return "STYLE_STATUS_BAR_WHITE";
    }
}
