package com.brilevel.bnmall.model.shoppingcar;

import com.brilevel.bnmall.model.RespBaseModel;

/**
 * Answer of adding a scanned barcode to the scan cart: the name of the goods added.
 */
public class RespAddCartByBarCode extends RespBaseModel {

    private String skuName;

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }
}
