/*
 * Request model with a store number, a store type and a list of scanned items, each given by sales
 * type, integer quantity and item id.
 */
package com.brilevel.bnmall.model.shoppingcar;

import com.brilevel.bnmall.model.ReqBaseModel;

import java.util.List;

/**
 * 删除购物车的商品model
 */

public class DelScanerCartItemReq extends ReqBaseModel {

    public String storeNo;
    public String storeType;
    public List<DelScanItem> itemList;



    public static class  DelScanItem{
        public String salesType;
        public int num;
        public String itemId;
    }
}
