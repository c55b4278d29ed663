/*
 * Declares the member card pair: each presenter getter has a matching success callback on the view
 * that carries a string.
 */
package com.brilevel.bnmall.contract.member;

import com.brilevel.bnmall.presenter.BasePresenter;
import com.brilevel.bnmall.ui.BaseView;

public class MemberCardContract {

    public interface View extends BaseView {
        void getCardAmountSuccess(String cardAmount);
        void getQRCodeInfoSuccess(String info);
    }

    public interface Presenter extends BasePresenter {
        void getCardAmount();
        void getQRCodeInfo();
    }
}
