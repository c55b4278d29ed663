/*
 * Request body for third-party login; the constructor fills all three values and the setters can
 * replace them.
 */
package com.brilevel.bnmall.model.authentication;

import com.brilevel.bnmall.model.ReqBaseModel;

/**
 * Third-party (union) login: appId of the third-party app, unionIdType ("02" WeChat) and unionId,
 * the code the third-party SDK returned.
 */
public class RequestUnionLogin extends ReqBaseModel {

    private String appId;
    private String unionIdType;
    private String unionId;

    /**
     * Stores the three strings as given, with no check for null or empty; all are String, so
     * swapped arguments still compile.
     */
    public RequestUnionLogin(String appId, String unionIdType, String unionId) {
        this.appId = appId;
        this.unionIdType = unionIdType;
        this.unionId = unionId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getUnionIdType() {
        return unionIdType;
    }

    public void setUnionIdType(String unionIdType) {
        this.unionIdType = unionIdType;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }
}
