package com.brilevel.bnmall.model.shoppingcard;

import com.brilevel.bnmall.model.ReqBaseModel;

/**
 * Asks for one card's details (intf-card.cardInfo), by card number or by the order that bought it.
 */
public class ReqGetCardInfo extends ReqBaseModel {

    private String cardNo;
    private String orderNo;

    public ReqGetCardInfo() {
    }

    public ReqGetCardInfo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
