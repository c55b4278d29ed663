package com.brilevel.bnmall.model.order;

import com.brilevel.bnmall.model.ReqBaseModel;

/**
 * Asks whether an order can be paid now (intf-order.canPay).
 */
public class ReqCanPay extends ReqBaseModel {

    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
