/*
 * Request that submits a phone check code along with the common request fields.
 */
package com.brilevel.bnmall.model.authentication;

import com.brilevel.bnmall.model.ReqBaseModel;

public class ReqValidateModel extends ReqBaseModel {

    /**
     * 动态密码
     */
    public String phoneCheckCode;
}
