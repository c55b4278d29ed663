package com.brilevel.bnmall.model.shoppingcard;

import com.brilevel.bnmall.model.RespBaseModel;

/**
 * Answer of buying a shopping card: the order number and orderMsg, which the app uses as the amount
 * to pay.
 */
public class BuyCardResp extends RespBaseModel {

    private String orderNo;
    private String orderMsg;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderMsg() {
        return orderMsg;
    }

    public void setOrderMsg(String orderMsg) {
        this.orderMsg = orderMsg;
    }
}
