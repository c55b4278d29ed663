/*
 * Defines the common login view and presenter that the password and OTP login contracts extend,
 * adding third-party login and logout on top of image-code handling.
 */
package com.brilevel.bnmall.contract.authentication;

import android.app.Activity;

import com.brilevel.bnmall.presenter.BasePresenter;
import com.brilevel.bnmall.ui.BaseView;

/**
 * Description: 登录界面合约类。
 */
public class LoginContract {
    /**
     * Listing BaseView beside ImageCodeContract.View, which already extends it, is legal in Java
     * and adds no methods.
     */
    public interface View extends BaseView, ImageCodeContract.View {
        void showLoginSucceed(String unionId);  // 登录成功

        void showRegisterWechatUI();

        void showFailedByWechat(String message);  // 调用微信登录失败

        void logoutSuccess();

        //第三方登录成功 true表示用户需要绑定手机号
        void onUnionLoginSuccess(boolean isLogin);
    }

    public interface Presenter extends BasePresenter, ImageCodeContract.Presenter {

        void loginByUnion(String token, String id, String nickName, int thirdType);

        void loginByWeChat(Activity context, int cmd);  // 调用微信登录

        void loginByWeibo(Activity context);  // 调用微博登录

        void loginByQQ(Activity context);  //登录QQ

        void logout();  // 退出登录
    }
}
