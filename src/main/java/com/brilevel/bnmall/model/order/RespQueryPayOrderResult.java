package com.brilevel.bnmall.model.order;

import com.brilevel.bnmall.model.RespBaseModel;

/**
 * Payment state of an order: status "0" paid, "9" failed, anything else still pending.
 */
public class RespQueryPayOrderResult extends RespBaseModel {

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
