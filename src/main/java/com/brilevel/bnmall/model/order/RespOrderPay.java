package com.brilevel.bnmall.model.order;

import com.brilevel.bnmall.model.RespBaseModel;

/**
 * Answer of intf-order.orderPay: the channel serial number and the order string handed to the
 * WeChat or Alipay SDK.
 */
public class RespOrderPay extends RespBaseModel {

    private String origChannelJnlNo;
    private PayOrderInfo payOrderInfo;

    public String getOrigChannelJnlNo() {
        return origChannelJnlNo;
    }

    public void setOrigChannelJnlNo(String origChannelJnlNo) {
        this.origChannelJnlNo = origChannelJnlNo;
    }

    public PayOrderInfo getPayOrderInfo() {
        return payOrderInfo;
    }

    public void setPayOrderInfo(PayOrderInfo payOrderInfo) {
        this.payOrderInfo = payOrderInfo;
    }

    /**
     * orderInfo: for WeChat a JSON text (appid, partnerid, prepayid, package, noncestr, timestamp,
     * sign), for Alipay the order string.
     */
    public static class PayOrderInfo {

        private String orderInfo;

        public String getOrderInfo() {
            return orderInfo;
        }

        public void setOrderInfo(String orderInfo) {
            this.orderInfo = orderInfo;
        }
    }
}
