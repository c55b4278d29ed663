/*
 * Request body that sets the selected flag of cart rows, either listed rows of one store or the
 * whole cart.
 */
package com.brilevel.bnmall.model.shoppingcar;

import com.brilevel.bnmall.model.ReqBaseModel;

import java.util.List;

/**
 * Selects ("Y") or deselects ("N") cart rows (intf-cart.alterCartItem). Without itemIdList and store
 * it applies to the whole cart.
 */
public class AlterCartItemReq extends ReqBaseModel {

    /**
     * Text "Y" or "N", not a boolean.
     */
    private String selected;
    /**
     * Null when never set, which is the whole-cart case; a non-empty list limits the change to
     * those row ids.
     */
    private List<String> itemIdList;
    private String storeNo;
    private String storeType;

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public List<String> getItemIdList() {
        return itemIdList;
    }

    public void setItemIdList(List<String> itemIdList) {
        this.itemIdList = itemIdList;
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
