/*
 * Declares a scanning view and presenter: the presenter handles a scanned store or goods code, and
 * the view shows the result string.
 */
package com.brilevel.bnmall.contract.cart;

import com.brilevel.bnmall.presenter.BasePresenter;
import com.brilevel.bnmall.ui.BaseView;

public class BaseScanContract {

    public interface View extends BaseView {
        /**
         * 显示扫码结果
         *
         * @param result 扫码结果
         */
        void showResult(String result);

    }

    public interface Presenter extends BasePresenter {

        void scanStore(String... values);

        void scanGoods(String goodsCode);
    }

}
