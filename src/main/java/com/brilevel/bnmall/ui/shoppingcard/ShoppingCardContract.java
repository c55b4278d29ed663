/*
 * Pairs the shopping card screen's view callbacks with its presenter requests:
 * ShoppingCardActivity implements View and calls Presenter, and results come back through the View
 * methods.
 */
package com.brilevel.bnmall.ui.shoppingcard;

import com.brilevel.bnmall.model.shoppingcard.BuyableCardInfo;
import com.brilevel.bnmall.presenter.BasePresenter;
import com.brilevel.bnmall.ui.BaseView;

import java.util.List;

public class ShoppingCardContract {

  interface View extends BaseView {
    void showShoppingCardList(List<BuyableCardInfo> cardList);
    void showSetPwdNotice(boolean isShow);

    void showCardBalance(String balance);

    /**
     * 购卡成功的回调
     */
    void buyCardSuccess(String orderNo, String amount);

  }

  interface Presenter extends BasePresenter {
    /**
     * 获取可用的会员卡列表
     */
    void getShoppingCardList();
    /**
     * 查看支付密码
     */
    void checkPayPwd();

    void getCardBalance();

    /**
     * 购买会员卡
     */
    void buyCard(String cardTypeId);
  }
}
