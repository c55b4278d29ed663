/*
 * Request that sets a new trade password, sent encrypted, with the common request fields.
 */
package com.brilevel.bnmall.model.authentication;

import com.brilevel.bnmall.model.ReqBaseModel;

public class ReqSetPwd extends ReqBaseModel {
    /**
     * 用户新交易密码，RSA加密后转base64
     */
    public String password;
}
