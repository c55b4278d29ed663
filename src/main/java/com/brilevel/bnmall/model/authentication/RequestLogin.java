package com.brilevel.bnmall.model.authentication;

import com.brilevel.bnmall.model.ReqBaseModel;

/**
 * Base class of ReqThirdBindModel, so a field added here is also sent with third-party bind
 * requests.
 */
public class RequestLogin extends ReqBaseModel {
    /**
     * 用户名
     */
    public String userName;
    /**
     * 登录密码
     * 对参数过程
     * 1, JAVA模拟器打开aes.js把aes.js解释下
     * 2, RSA加密 模式（RSA/ECB/PKCS1Padding）
     * 3, 3 BASE64编码
     */
    public String loginPwd;
    // "01"	验证码登录
    // "00"	动态口令登录
    public String dynamicToken;                  //密码或者验证码   密码需要rsa加密和base64加密
    public String phone;
    public String phoneCheckCode;                //验证码  加密形式同密码
}
