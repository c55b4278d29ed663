/*
 * Unbind request naming the third-party account by the type code documented on
 * ThirdBindModel.type, together with that account's client ID and union ID.
 */
package com.brilevel.bnmall.model.authentication;

import com.brilevel.bnmall.model.ReqBaseModel;

public class ReqUnbindModel extends ReqBaseModel {

    /**
     * 安全类型 00:微博 01:qq 02 微信
     */
    public String thirdType;
    /**
     * 三方客户端ID
     */
    public String thirdClientId;
    /**
     * 微信openId
     */
    public String unionId;
}
