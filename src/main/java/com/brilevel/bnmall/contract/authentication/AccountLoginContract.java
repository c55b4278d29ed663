/*
 * Groups the password-login view and presenter, which extend the common login contract, so
 * implementers also supply every login and image-code method.
 */
package com.brilevel.bnmall.contract.authentication;

public class AccountLoginContract {
    public interface View extends LoginContract.View {
        void showPasswordError(String errorMessage);  // 用户名或登录密码错误

        void noticeRegister(String phoneNumber);  // 用户未注册提示
    }

    public interface Presenter extends LoginContract.Presenter {
        void login(String phoneNumber, String password, String imgCode);

        void forgotPassword();
    }
}
