package com.brilevel.bnmall.model.authentication;

import com.brilevel.bnmall.model.ReqBaseModel;

/**
 * The meaning of key depends on type, so the two must be set together.
 */
public class RequestIsNeedImgToken extends ReqBaseModel {

    /**
     * 类型 01-登录  02-用短信
     */
    public String type;

    /**
     * 键 1、type=01时 就是用户名
     * 2、type=02时 就是手机号
     */
    public String key;
}
