/*
 * Declares the store list pair; the view receives the same store-and-switch response type that the
 * home page contract uses.
 */
package com.brilevel.bnmall.contract.member;

import com.brilevel.bnmall.model.mainscreen.ResponseQueryStoreAndSwitch;
import com.brilevel.bnmall.presenter.BasePresenter;
import com.brilevel.bnmall.ui.BaseView;

public class StoreContract {

    public interface View extends BaseView {
        void showResult(ResponseQueryStoreAndSwitch responseQueryStoreAndSwitch);
    }

    public interface Presenter extends BasePresenter {
        void queryStoreList();
    }
}
