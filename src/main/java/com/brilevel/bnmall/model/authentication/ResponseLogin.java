/*
 * Login response holding the new access token and the user's profile.
 */
package com.brilevel.bnmall.model.authentication;

import com.brilevel.bnmall.model.RespBaseModel;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

public class ResponseLogin extends RespBaseModel {

    public String accessToken;

    /**
     * Unknown JSON properties inside perInfo are skipped instead of failing deserialization.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public RespUserInfoModel perInfo;


}
