/*
 * Response that says whether payment is allowed. canPay is held as a string, not a boolean, and is
 * not interpreted here.
 */
package com.brilevel.bnmall.model.order;

import com.brilevel.bnmall.model.RespBaseModel;

/**
 * @描述: 是否可以支付
 */
public class RespCanPay extends RespBaseModel {

    private String canPay;

    public String getCanPay() {
        return canPay;
    }

    public void setCanPay(String canPay) {
        this.canPay = canPay;
    }
}
