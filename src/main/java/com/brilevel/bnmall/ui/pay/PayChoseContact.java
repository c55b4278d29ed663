/*
 * Contract between the payment chooser and its presenter: the view calls startPay with a channel,
 * order number and amount, and the presenter answers through callThirdPay with the channel, the
 * channel journal number and the SDK order string.
 */
package com.brilevel.bnmall.ui.pay;

import com.brilevel.bnmall.presenter.BasePresenter;
import com.brilevel.bnmall.ui.BaseView;

public class PayChoseContact {
    public interface View extends BaseView {
        void callThirdPay(String payPathNo, String channelJnlNo, String orderInfo);
    }
    public interface Presenter extends BasePresenter {
        void startPay(String payWay, String orderNo, String amount);
    }
}
