/*
 * Pairs a view that receives results through passValidate with a presenter that requests a
 * verification code and checks an entered one.
 */
package com.brilevel.bnmall.presenter.authentication;

import com.brilevel.bnmall.presenter.BasePresenter;
import com.brilevel.bnmall.ui.BaseView;

public class GetValidateCodeContract {

    public interface View extends BaseView {
        void passValidate(String... telNums);
    }

    public interface Presenter extends BasePresenter {
        void getVerifyCode(String phoneNumber, String otpType);

        void validateCode(String verifyCode);
    }
}
