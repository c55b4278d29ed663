/*
 * Request body for checkout, naming a store, the cart row ids to order and the goods rows.
 * PreSimpleGoods is Parcelable so rows can travel in an Intent; its Parcel constructor and
 * writeToParcel handle ten values in one fixed order, and the nested gift list goes through the
 * same CREATOR, so gifts of gifts round-trip too.
 */
package com.brilevel.bnmall.model.shoppingcar;

import android.os.Parcel;
import android.os.Parcelable;

import com.brilevel.bnmall.model.ReqBaseModel;

import java.util.List;

/**
 * Checkout of the selected app-cart rows of one store (intf-order.preOrder). itemIdList is left
 * out when empty.
 */
public class CartPreOrderReq extends ReqBaseModel {

    private String storeNo;
    private String storeType;
    /**
     * Null when never set; holds cart row ids as text.
     */
    private List<String> itemIdList;
    /**
     * Goods rows of the order, separate from the row ids; each row may carry its own gift rows.
     */
    private List<PreSimpleGoods> skuNoList;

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

    public List<String> getItemIdList() {
        return itemIdList;
    }

    public void setItemIdList(List<String> itemIdList) {
        this.itemIdList = itemIdList;
    }

    public List<PreSimpleGoods> getSkuNoList() {
        return skuNoList;
    }

    public void setSkuNoList(List<PreSimpleGoods> skuNoList) {
        this.skuNoList = skuNoList;
    }

    /**
     * One goods row of the checkout, also kept in CartPreOrderResp.goodsList and forwarded to the
     * order page; gifts of the row are in giftGoodsList.
     */
    public static class PreSimpleGoods implements Parcelable {

        /**
         * Primitive, so 0 until set; it is the first value in the parcel.
         */
        private int num;
        private String skuNo;
        private String salesType;
        private String detailUrl;
        private String dispatchType;
        private String listImgUrl;
        /**
         * Price as text, so it crosses the parcel unchanged, e.g. "9.90" stays "9.90".
         */
        private String price;
        private String showUnit;
        private String title;
        private List<PreSimpleGoods> giftGoodsList;

        /**
         * Empty constructor for building a row by setters; the parcel path uses the protected one
         * below.
         */
        public PreSimpleGoods() {
        }

        /**
         * Reads back in the exact order of writeToParcel: one int, eight strings, then the gift
         * list; moving or adding a field on one side only shifts every later value.
         */
        protected PreSimpleGoods(Parcel in) {
            this.num = in.readInt();
            this.skuNo = in.readString();
            this.salesType = in.readString();
            this.detailUrl = in.readString();
            this.dispatchType = in.readString();
            this.listImgUrl = in.readString();
            this.price = in.readString();
            this.showUnit = in.readString();
            this.title = in.readString();
            // Returns null when the writer had a null list, since writeTypedList(null) writes a -1
            // length; an empty list comes back as an empty list.
            this.giftGoodsList = in.createTypedArrayList(PreSimpleGoods.CREATOR);
        }

        /**
         * 0 because the row holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the fields in the order the Parcel constructor reads them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Example: num 2, skuNo "A", the other strings null and no gifts write the int 2,
            // eight strings with nulls kept, then a -1 list marker, and read back as the same
            // values.
            dest.writeInt(this.num);
            dest.writeString(this.skuNo);
            dest.writeString(this.salesType);
            dest.writeString(this.detailUrl);
            dest.writeString(this.dispatchType);
            dest.writeString(this.listImgUrl);
            dest.writeString(this.price);
            dest.writeString(this.showUnit);
            dest.writeString(this.title);
            dest.writeTypedList(this.giftGoodsList);
        }

        /**
         * Parcel finds this public static field by its name CREATOR; without it, reading a
         * PreSimpleGoods from a parcel fails.
         */
        public static final Creator<PreSimpleGoods> CREATOR = new Creator<PreSimpleGoods>() {
            @Override
            public PreSimpleGoods createFromParcel(Parcel source) {
                return new PreSimpleGoods(source);
            }

            @Override
            public PreSimpleGoods[] newArray(int size) {
                // Gives an array of nulls of the asked size for Parcel to fill.
                return new PreSimpleGoods[size];
            }
        };

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getSkuNo() {
            return skuNo;
        }

        public void setSkuNo(String skuNo) {
            this.skuNo = skuNo;
        }

        public String getSalesType() {
            return salesType;
        }

        public void setSalesType(String salesType) {
            this.salesType = salesType;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public void setDetailUrl(String detailUrl) {
            this.detailUrl = detailUrl;
        }

        public String getDispatchType() {
            return dispatchType;
        }

        public void setDispatchType(String dispatchType) {
            this.dispatchType = dispatchType;
        }

        public String getListImgUrl() {
            return listImgUrl;
        }

        public void setListImgUrl(String listImgUrl) {
            this.listImgUrl = listImgUrl;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getShowUnit() {
            return showUnit;
        }

        public void setShowUnit(String showUnit) {
            this.showUnit = showUnit;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Returns the stored list itself, null when never set or when the parcel carried null.
         */
        public List<PreSimpleGoods> getGiftGoodsList() {
            return giftGoodsList;
        }

        public void setGiftGoodsList(List<PreSimpleGoods> giftGoodsList) {
            this.giftGoodsList = giftGoodsList;
        }
    }
}
