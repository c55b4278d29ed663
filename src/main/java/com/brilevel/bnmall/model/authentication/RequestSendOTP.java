package com.brilevel.bnmall.model.authentication;

import com.brilevel.bnmall.model.ReqBaseModel;

/**
 * otpType is sent as a string such as "10", not as a number.
 */
public class RequestSendOTP extends ReqBaseModel {

    // 手机号
    public String phone;

    // OTPType := 0/10/20
    //0注册 / 登录
    //10重置密码
    //20验证手机号
    public String otpType;
}
