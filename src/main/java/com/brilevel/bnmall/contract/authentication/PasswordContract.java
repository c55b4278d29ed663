/*
 * Declares the password-update view and presenter, each also carrying the image-code and
 * validate-code contracts, so one implementation serves all three.
 */
package com.brilevel.bnmall.contract.authentication;

import com.brilevel.bnmall.presenter.BasePresenter;
import com.brilevel.bnmall.presenter.authentication.GetValidateCodeContract;
import com.brilevel.bnmall.ui.BaseView;

public class PasswordContract {

    public interface View extends BaseView, ImageCodeContract.View, GetValidateCodeContract.View {
        void showResult(String result);

        //还原整个状态
        void resetCode();
    }

    public interface Presenter extends BasePresenter, ImageCodeContract.Presenter, GetValidateCodeContract.Presenter {
        /**
         * Because this takes varargs, the count and order of values are fixed only by callers and
         * implementers, not by this signature.
         */
        void updatePwd(String... values);
    }
}
