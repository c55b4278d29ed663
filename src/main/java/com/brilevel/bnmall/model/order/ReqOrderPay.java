/*
 * Request body for paying one order; every value is a string, including the two amounts and the
 * coded currency and payment channel.
 */
package com.brilevel.bnmall.model.order;

import com.brilevel.bnmall.model.ReqBaseModel;

/**
 * Places the payment of an order (intf-order.orderPay). currency "156" (CNY); payPathNo "1" WeChat,
 * "2" Alipay; payAmt and totalAmt are amount strings.
 */
public class ReqOrderPay extends ReqBaseModel {

    private String currency;
    private String orderNo;
    /**
     * Text amount, e.g. "12.50"; building it from a decimal type keeps the cents exact.
     */
    private String payAmt;
    private String totalAmt;
    /**
     * Only "1" and "2" are listed; the field takes any string, with no check.
     */
    private String payPathNo;

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPayAmt() {
        return payAmt;
    }

    public void setPayAmt(String payAmt) {
        this.payAmt = payAmt;
    }

    public String getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }

    public String getPayPathNo() {
        return payPathNo;
    }

    public void setPayPathNo(String payPathNo) {
        this.payPathNo = payPathNo;
    }
}
