/*
 * Request model with public string fields for user name, sex, birthday and nickname; birthday is
 * also a plain string.
 */
package com.brilevel.bnmall.model.member;

import com.brilevel.bnmall.model.ReqBaseModel;

public class ReqUserinfoModel extends ReqBaseModel {
    public String userName;
    public String sex;
    public String birthday;
    public String nickName;
}
