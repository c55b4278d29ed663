/*
 * Request body asking for the goods of one promotion, keyed by promotion number and type, for one
 * goods item in one store.
 */
package com.brilevel.bnmall.model.shoppingcar;

import com.brilevel.bnmall.model.ReqBaseModel;

/**
 * Goods of one promotion (intf-goods.queryGoodsPromByPromType). promNo is the cart promotion's
 * promotionRule; promType "7", "8" or "15".
 */
public class QueryGoodsPromByPromTypeReq extends ReqBaseModel {

    private String promNo;
    /**
     * Text code; "7", "8" and "15" are the listed values, and the field itself accepts any string.
     */
    private String promType;
    private String skuNo;
    private String storeNo;
    private String storeType;

    public String getPromNo() {
        return promNo;
    }

    public void setPromNo(String promNo) {
        this.promNo = promNo;
    }

    public String getPromType() {
        return promType;
    }

    public void setPromType(String promType) {
        this.promType = promType;
    }

    public String getSkuNo() {
        return skuNo;
    }

    public void setSkuNo(String skuNo) {
        this.skuNo = skuNo;
    }

    public String getStoreNo() {
        return storeNo;
    }

    public void setStoreNo(String storeNo) {
        this.storeNo = storeNo;
    }

    public String getStoreType() {
        return storeType;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }
}
