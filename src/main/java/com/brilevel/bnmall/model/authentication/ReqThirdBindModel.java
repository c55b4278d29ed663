/*
 * Third-party bind request: every login field from RequestLogin plus an activity number.
 */
package com.brilevel.bnmall.model.authentication;

public class ReqThirdBindModel extends RequestLogin {
    /**
     * 活动编号
     */
    public String actId;
}
