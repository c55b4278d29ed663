/*
 * Declares the SMS one-time-code login pair on top of the common login contract: the presenter
 * requests a code, then logs in or binds a mobile with it.
 */
package com.brilevel.bnmall.contract.authentication;

/**
 * Description:OTP登录页面
 */
public class OTPLoginContract {
    public interface View extends LoginContract.View {
        void showGetSmsShortCodeSucceed(String mobile, String token);  // 成功发送验证码
    }

    public interface Presenter extends LoginContract.Presenter {
        void getAuthCode(String phone);

        void loginByOTP(String phone, String telCode, String imgCode);

        void thirdBindMoblie(String mobile, String otpcode, String chennelunionid, String openid);

    }
}
