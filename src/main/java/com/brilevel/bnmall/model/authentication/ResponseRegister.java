/*
 * Registration response returning only the new user's number.
 */
package com.brilevel.bnmall.model.authentication;

import com.brilevel.bnmall.model.RespBaseModel;

public class ResponseRegister extends RespBaseModel {

    public String userNo;
}
