/*
 * Password reset request with the new encrypted password, the dynamicToken mode flag and the phone
 * check code.
 */
package com.brilevel.bnmall.model.authentication;

import com.brilevel.bnmall.model.ReqBaseModel;

public class RequestResetPwd extends ReqBaseModel {

    // 登录密码.RSA加密后转base64
    public String password;
    // "00"	验证码登录
    // "01"	动态口令登录
    public String dynamicToken;
    public String phoneCheckCode;

}
