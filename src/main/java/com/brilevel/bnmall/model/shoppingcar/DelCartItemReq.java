/*
 * Request model that carries a list of cart goods entries on top of ReqBaseModel's fields. Each
 * entry gives a sales type, SKU number, quantity, store number, store type and item id.
 */
package com.brilevel.bnmall.model.shoppingcar;

import com.brilevel.bnmall.model.ReqBaseModel;

import java.util.List;

public class DelCartItemReq extends ReqBaseModel {

    /**
     * This field is public and stays null until the caller assigns a list.
     */
    public List<DelAppCartGoods> itemList;


    /**
     * Here num is an int, while CartGoodsItem keeps its count as a String, so a value taken from
     * there must be parsed before setNum. This class is not Parcelable.
     */
    public static class  DelAppCartGoods{
        private String salesType;
        private String skuNo;
        private int num;
        private String storeNo;
        private String storeType;
        private String itemId;

        public void setSalesType(String salesType) {
            this.salesType = salesType;
        }

        public void setSkuNo(String skuNo) {
            this.skuNo = skuNo;
        }

        public String getSalesType() {
            return salesType;
        }

        public String getSkuNo() {
            return skuNo;
        }

        /**
         * Defaults to 0 when never set.
         */
        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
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

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }
    }
}
