/*
 * Contract for the payment result screen: the presenter polls the payment status and fetches the
 * gifted card's details. The view receives one of three status callbacks, or the formatted card
 * text to copy.
 */
package com.brilevel.bnmall.ui.pay;

import com.brilevel.bnmall.presenter.BasePresenter;
import com.brilevel.bnmall.ui.BaseView;

public class PayResultContact {
    public interface Presenter extends BasePresenter {

        void queryPayResult(String orderNo, String channelJnlNo);

        void getCardInfo(String orderNo);
    }

    public interface View extends BaseView {
        void orderPaySuccess();

        void orderPayFail();

        void orderPayHandling();

        void cardInfo(String cardInfo);
    }
}
