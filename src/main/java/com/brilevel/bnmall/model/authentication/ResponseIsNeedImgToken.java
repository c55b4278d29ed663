/*
 * Response whose isNeed value, Y or N, tells whether an image captcha must be entered.
 */
package com.brilevel.bnmall.model.authentication;

import com.brilevel.bnmall.model.RespBaseModel;

public class ResponseIsNeedImgToken extends RespBaseModel {

    /**
     * 判断是否需要图形验证码
     * "Y":需要图形验证码
     * "N":非必填
     */
    public String isNeed;
}
