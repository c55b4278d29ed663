/*
 * Registration request with an encrypted password, the dynamicToken login-mode flag and a phone
 * check code, added to the common request fields.
 */
package com.brilevel.bnmall.model.authentication;

import com.brilevel.bnmall.model.ReqBaseModel;

public class RequestRegister extends ReqBaseModel {

    // 登录密码.RSA加密后转base64
    public String password;
    // "01"	验证码登录
    // "00"	动态口令登录
    public String dynamicToken;
    // 动态令牌
    public String phoneCheckCode;

}
