/*
 * Request body that adds several goods to one store's cart in a single call.
 */
package com.brilevel.bnmall.model.shoppingcar;

import com.brilevel.bnmall.model.ReqBaseModel;

import java.util.List;

/**
 * Adds several goods to the app cart at once (intf-cart.addCartItemList).
 * itemList stays null until set.
 */
public class AddCartItemListReq extends ReqBaseModel {

    /**
     * Store of the whole batch.
     */
    private String storeNo;
    private String storeType;
    /**
     * Each entry is a full AddCartItemReq, which also has its own storeNo and storeType fields
     * besides the list's.
     */
    private List<AddCartItemReq> itemList;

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

    public List<AddCartItemReq> getItemList() {
        return itemList;
    }

    public void setItemList(List<AddCartItemReq> itemList) {
        this.itemList = itemList;
    }
}
