/*
 * Request body for a pre-order. It holds a list of item identifiers and a list of SKU entries.
 * Each PreItem entry holds a quantity, a sales type and a SKU number. PreItem is Parcelable, so
 * selected SKUs can be written to an Android Parcel and rebuilt. Its writeToParcel and its Parcel
 * constructor must handle the fields in the same order.
 */
package com.brilevel.bnmall.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.brilevel.bnmall.model.ReqBaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述: 预下单
 */
public class ReqPreOrderModel extends ReqBaseModel {

    /**
     * Starts as an empty list, so callers can add to it directly. skuNoList has no initial value
     * and stays null until setSkuNoList is called.
     */
    private List<String> itemIdList = new ArrayList<>();
    private List<PreItem> skuNoList;

    public List<String> getItemIdList() {
        return itemIdList;
    }

    public void setItemIdList(List<String> itemIdList) {
        this.itemIdList = itemIdList;
    }

    public List<PreItem> getSkuNoList() {
        return skuNoList;
    }

    public void setSkuNoList(List<PreItem> skuNoList) {
        this.skuNoList = skuNoList;
    }

    public static class PreItem implements Parcelable {

        /**
         * A plain int, so an unset quantity is 0 rather than null.
         */
        private int num;
        private String salesType;
        private String skuNo;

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

        public String getSkuNo() {
            return skuNo;
        }

        public void setSkuNo(String skuNo) {
            this.skuNo = skuNo;
        }

        /**
         * Null strings are printed as the text null. For example, num 2, salesType null and skuNo
         * "S1" give PreItem{num=2, salesType='null', skuNo='S1'}.
         */
        @Override
        public String toString() {
            return "PreItem{" +
                    "num=" + num +
                    ", salesType='" + salesType + '\'' +
                    ", skuNo='" + skuNo + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the int first and then the two strings. The Parcel constructor reads in this
            // exact order, so changing one side without the other puts values into the wrong
            // fields.
            dest.writeInt(this.num);
            dest.writeString(this.salesType);
            dest.writeString(this.skuNo);
        }

        /**
         * Leaves num at 0 and both strings null until the setters are called.
         */
        public PreItem() {
        }

        protected PreItem(Parcel in) {
            this.num = in.readInt();
            this.salesType = in.readString();
            this.skuNo = in.readString();
        }

        /**
         * Android uses this to recreate PreItem objects and arrays from a Parcel.
         */
        public static final Parcelable.Creator<PreItem> CREATOR = new Parcelable.Creator<PreItem>() {
            @Override
            public PreItem createFromParcel(Parcel source) {
                return new PreItem(source);
            }

            @Override
            public PreItem[] newArray(int size) {
                return new PreItem[size];
            }
        };
    }
}
