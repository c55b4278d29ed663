/*
 * Request carrying the encrypted trade password on top of the common request fields.
 */
package com.brilevel.bnmall.model.authentication;

import com.brilevel.bnmall.model.ReqBaseModel;

public class ReqPayPwdModel extends ReqBaseModel{
    /**
     * 交易密码，RSA加密后转base64
     */
    public  String acPassWord;
}
