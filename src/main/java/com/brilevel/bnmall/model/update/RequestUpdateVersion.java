/*
 * Update-check request that adds the app's version name to the base request fields.
 */
package com.brilevel.bnmall.model.update;

import com.brilevel.bnmall.model.ReqBaseModel;

public class RequestUpdateVersion extends ReqBaseModel {
    /**
     * 版本名称，例如：1.0.0
     */
    public String versionNo;
}
