/*
 * Declares the view and presenter for setting a password; both presenter methods take varargs
 * values, and the view gets one result message.
 */
package com.brilevel.bnmall.contract.authentication;

import com.brilevel.bnmall.presenter.BasePresenter;
import com.brilevel.bnmall.ui.BaseView;

public class SetPasswordContract {
    public interface View extends BaseView {
        void setPwdSuccessMsg(String result);

    }

    public interface Presenter extends BasePresenter {
        void submit(String... values);

        void resetPayPwd(String... values);
    }
}
