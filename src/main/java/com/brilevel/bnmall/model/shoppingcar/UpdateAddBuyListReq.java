/*
 * Request model naming a store by storeNo and storeType and listing UpdateAddBuyGoods entries,
 * each a SKU number with a count and an upper limit. Unlike the cart response beans, the counts
 * here are int, not text.
 */
package com.brilevel.bnmall.model.shoppingcar;

import com.brilevel.bnmall.model.ReqBaseModel;

import java.util.List;

public class UpdateAddBuyListReq extends ReqBaseModel
{
    private  String storeNo;
    private String storeType;
    /**
     * Null until setItemList runs; the getter returns the list itself, not a copy.
     */
    private List<UpdateAddBuyGoods>  itemList;

    public List<UpdateAddBuyGoods> getItemList() {
        return itemList;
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

    public void setItemList(List<UpdateAddBuyGoods> itemList) {
        this.itemList = itemList;
    }


    public static class UpdateAddBuyGoods
    {
        private  String   skuNo;
        /**
         * maxNum and num are primitives, so an entry whose setters were never called holds 0 for
         * each rather than null.
         */
        private  int      maxNum;
        private  int      num;

        public int getMaxNum() {
            return maxNum;
        }

        public int getNum() {
            return num;
        }

        public String getSkuNo() {
            return skuNo;
        }

        public void setMaxNum(int maxNum) {
            this.maxNum = maxNum;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setSkuNo(String skuNo) {
            this.skuNo = skuNo;
        }
    }
}
