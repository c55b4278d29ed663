package com.brilevel.bnmall.model.shoppingcar;

import com.brilevel.bnmall.model.RespBaseModel;

/**
 * Answer of switching to the scan-and-buy store of a store QR code.
 */
public class RespQrModel extends RespBaseModel {

    private String storeName;

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
