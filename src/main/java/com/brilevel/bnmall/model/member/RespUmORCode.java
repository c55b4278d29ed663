/*
 * Response carrying the payment code in one string field, with no parsing, checking or null
 * defaulting.
 */
package com.brilevel.bnmall.model.member;

import com.brilevel.bnmall.model.RespBaseModel;

/**
 * @描述:优付码(付款码)
 */
public class RespUmORCode extends RespBaseModel {
    private String umORCode;

    public String getUmORCode() {
        return umORCode;
    }

    public void setUmORCode(String umORCode) {
        this.umORCode = umORCode;
    }
}
