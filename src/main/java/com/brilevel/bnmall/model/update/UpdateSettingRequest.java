/*
 * Request that carries update settings, with platform preset to "02". The one-argument constructor
 * stores its argument as the inherited reqData payload.
 */
package com.brilevel.bnmall.model.update;

import com.brilevel.bnmall.model.XRequest;

public class UpdateSettingRequest<T> extends XRequest {
    public String versionNo;
    public String platform = "02";
    public String desc;
    public String url;
    public String checksum;
    public String force;
    public UpdateSettingRequest() {}
    public UpdateSettingRequest(T reqData) {
        this();
        this.reqData = reqData;
    }
}
