/*
 * Declares the registration view and presenter plus two step constants; the presenter fetches an
 * SMS code and registers, and reports back through the view.
 */
package com.brilevel.bnmall.contract.authentication;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.brilevel.bnmall.presenter.BasePresenter;
import com.brilevel.bnmall.ui.BaseView;

/**
 * Description: views map for registerActivity.
 */
public class RegisterContract {
    /**
     * STEP_GET_AUTH_CODE_SUCCEED is derived as STEP_BEGIN + 1 = 2, so changing STEP_BEGIN moves
     * both values together.
     */
    public static final int STEP_BEGIN = 1;  //注册流程 - 初始化
    public static final int STEP_GET_AUTH_CODE_SUCCEED = STEP_BEGIN + 1;  // 注册流程 - 获取短信验证码成功

    public interface View extends BaseView, ImageCodeContract.View {

        void showGetSmsShortCodeSucceed(String phone, String token);

        void showAuthenticationSucceed(String token);

        @Deprecated
        void showRegisterSucceed(String unionId);  // 注册成功

        //一键授权调用成功后清除密码和验证码
        void clearPasswordAndAuthCode();
    }

    public interface Presenter extends BasePresenter, ImageCodeContract.Presenter {
        /**
         * These annotations only mark intent for tools: recommendCode may be null, and the other
         * three should not be.
         */
        void register(@NonNull String phone, @NonNull String password, @NonNull String autCode, @Nullable String recommendCode);

        void getAuthCode(String phone);
    }
}
