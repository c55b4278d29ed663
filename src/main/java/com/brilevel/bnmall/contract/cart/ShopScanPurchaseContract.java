/*
 * Declares an empty view and presenter pair that adds nothing beyond BaseView and BasePresenter.
 */
package com.brilevel.bnmall.contract.cart;

import com.brilevel.bnmall.presenter.BasePresenter;
import com.brilevel.bnmall.ui.BaseView;

public class ShopScanPurchaseContract {

    public interface View extends BaseView {
    }

    public interface Presenter extends BasePresenter {

    }
}
