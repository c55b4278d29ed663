/*
 * Request body naming one store and the cart rows to delete from it; the row type is
 * DelCartItemReq.DelAppCartGoods.
 */
package com.brilevel.bnmall.model.shoppingcar;

import com.brilevel.bnmall.model.ReqBaseModel;

import java.util.List;

/**
 * Deletes rows of one store's cart (intf-cart.delCartItem, intf-cart.delAddBuy).
 */
public class DelAddBuyReq extends ReqBaseModel {

    private String storeNo;
    private String storeType;
    /**
     * Null when never set; entries reuse the nested row type of DelCartItemReq, so both delete
     * calls share one row shape.
     */
    private List<DelCartItemReq.DelAppCartGoods> itemList;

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

    public List<DelCartItemReq.DelAppCartGoods> getItemList() {
        return itemList;
    }

    public void setItemList(List<DelCartItemReq.DelAppCartGoods> itemList) {
        this.itemList = itemList;
    }
}
