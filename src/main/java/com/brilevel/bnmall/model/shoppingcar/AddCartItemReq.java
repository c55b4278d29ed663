/*
 * Request body for adding one goods item to a store's cart; the same class serves as an entry of
 * AddCartItemListReq.
 */
package com.brilevel.bnmall.model.shoppingcar;

import com.brilevel.bnmall.model.ReqBaseModel;

/**
 * Adds one goods item to the app cart (intf-cart.addCartItem), also an entry of AddCartItemListReq.
 * salesType "0" normal, "1" child of parentItemId.
 */
public class AddCartItemReq extends ReqBaseModel {

    private String skuNo;
    /**
     * Primitive, so 0 until set; nothing here rejects 0 or negative counts.
     */
    private int num;
    /**
     * Text code rather than an enum, so any string is accepted here.
     */
    private String salesType;
    /**
     * Only meaningful with salesType "1"; left null for a normal item.
     */
    private String parentItemId;
    private String storeNo;
    private String storeType;

    public String getSkuNo() {
        return skuNo;
    }

    public void setSkuNo(String skuNo) {
        this.skuNo = skuNo;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getSalesType() {
        return salesType;
    }

    public void setSalesType(String salesType) {
        this.salesType = salesType;
    }

    public String getParentItemId() {
        return parentItemId;
    }

    public void setParentItemId(String parentItemId) {
        this.parentItemId = parentItemId;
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
