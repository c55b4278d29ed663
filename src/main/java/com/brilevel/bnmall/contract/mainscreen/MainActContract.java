/*
 * Declares the main screen pair: the presenter adds cart items and loads data, and the view shows
 * the cart count as an int.
 */
package com.brilevel.bnmall.contract.mainscreen;

import com.brilevel.bnmall.model.shoppingcar.AddCartItemReq;
import com.brilevel.bnmall.presenter.BasePresenter;
import com.brilevel.bnmall.ui.BaseView;

public class MainActContract {
    
    public interface View extends BaseView {
        void setCartNum(int num);
    }

    public interface Presenter extends BasePresenter {

        void addCartItem(AddCartItemReq req, boolean isAutoLogin);

        void loadData();
    }
}
