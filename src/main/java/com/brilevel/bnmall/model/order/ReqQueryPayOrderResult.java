/*
 * Request sent after payment to confirm an order. It carries orderNo and origChannelJnlNo as plain
 * strings, and neither is checked or defaulted, so unset values stay null.
 */
package com.brilevel.bnmall.model.order;

import com.brilevel.bnmall.model.ReqBaseModel;

/**
 * @描述: 支付后确认订单
 */
public class ReqQueryPayOrderResult extends ReqBaseModel {
    private String orderNo;
    private String origChannelJnlNo;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrigChannelJnlNo() {
        return origChannelJnlNo;
    }

    public void setOrigChannelJnlNo(String origChannelJnlNo) {
        this.origChannelJnlNo = origChannelJnlNo;
    }
}
