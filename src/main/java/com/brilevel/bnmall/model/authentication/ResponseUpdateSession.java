/*
 * Session refresh response carrying the time of the last trade password entry as a long.
 */
package com.brilevel.bnmall.model.authentication;

import com.brilevel.bnmall.model.RespBaseModel;

public class ResponseUpdateSession extends RespBaseModel {

    /**
     * 最后一次输入交易密码时间
     */
    public long pwdTime;
}
