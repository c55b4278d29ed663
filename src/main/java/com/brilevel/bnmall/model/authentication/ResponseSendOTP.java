/*
 * Reply to an OTP send: the phone's last four digits and the resend interval limit, both as
 * strings.
 */
package com.brilevel.bnmall.model.authentication;

import com.brilevel.bnmall.model.RespBaseModel;

public class ResponseSendOTP extends RespBaseModel {

    // 手机号后4位
    public String last4MobileNo;
    // 发送间隔限制
    public String enableTime;
}
