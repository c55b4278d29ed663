/*
 * Carries one page of packinBags items together with paging counts, all held as strings. The outer
 * response only has getters and setters. The nested PackinBagsBean describes each item and is
 * Parcelable, so single items can be passed between Android components, but the page wrapper
 * itself cannot. The list starts as an empty ArrayList, so a response that never sets it still
 * yields an empty list to iterate.
 */
package com.brilevel.bnmall.model.shoppingcar;

import android.os.Parcel;
import android.os.Parcelable;

import com.brilevel.bnmall.model.RespBaseModel;

import java.util.ArrayList;
import java.util.List;

public class RespPackInfoModel extends RespBaseModel {

    /**
     * totalPage : 22
     * pageNum : 10
     * totalCount : 218
     * currentPage : 1
     * packinBags : [{"salesPrice":"39.00","skuNo":"ys10014","noMemberPrice":"39.00","skuName":"商品名称","showUnit":"单位","spCode":"6935426940320","barCode":"571800022860","state":"0","memberPrice":"39.00","stock":"1000","spuNo":"pn444727","isShow":"1"}]
     */

    private String totalPage;
    /**
     * In the sample above, the paging values fit totalPage = ceil(totalCount / pageNum): 218 / 10
     * is 21.8, which rounds up to 22, and currentPage is 1.
     */
    private String pageNum;
    private String totalCount;
    private String currentPage;
    /**
     * Starts empty rather than null, but setPackinBags can still replace it with null, after which
     * getPackinBags returns null.
     */
    private List<PackinBagsBean> packinBags = new ArrayList<>();

    public String getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }


    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }


    public String getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Returns the stored list itself, so any change a caller makes to it also changes this
     * response.
     */
    public List<PackinBagsBean> getPackinBags() {
        return packinBags;
    }

    public void setPackinBags(List<PackinBagsBean> packinBags) {
        this.packinBags = packinBags;
    }

    /**
     * One item of the page, with prices, stock and state held as strings. Member and non-member
     * prices are separate fields, and isShow is kept as text.
     */
    public static class PackinBagsBean implements Parcelable {
        /**
         * salesPrice : 39.00
         * skuNo : ys10014
         * noMemberPrice : 39.00
         * skuName : 商品名称
         * showUnit : 单位
         * spCode : 6935426940320
         * barCode : 571800022860
         * state : 0
         * memberPrice : 39.00
         * stock : 1000
         * spuNo : pn444727
         * isShow : 1
         *
         */

        private String salesPrice;
        private String skuNo;
        private String noMemberPrice;
        private String skuName;
        private String showUnit;
        private String spCode;
        private String barCode;
        /**
         * state and isShow are text codes, for example "0" and "1" in the sample; no method here
         * interprets them.
         */
        private String state;
        private String memberPrice;
        /**
         * stock is a count held as text, for example "1000"; parse it before comparing.
         */
        private String stock;
        private String spuNo;
        private String isShow;

        public String getSalesPrice() {
            return salesPrice;
        }

        public void setSalesPrice(String salesPrice) {
            this.salesPrice = salesPrice;
        }

        public String getSkuNo() {
            return skuNo;
        }

        public void setSkuNo(String skuNo) {
            this.skuNo = skuNo;
        }

        public String getNoMemberPrice() {
            return noMemberPrice;
        }

        public void setNoMemberPrice(String noMemberPrice) {
            this.noMemberPrice = noMemberPrice;
        }

        public String getSkuName() {
            return skuName;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public String getShowUnit() {
            return showUnit;
        }

        public void setShowUnit(String showUnit) {
            this.showUnit = showUnit;
        }

        public String getSpCode() {
            return spCode;
        }

        public void setSpCode(String spCode) {
            this.spCode = spCode;
        }

        public String getBarCode() {
            return barCode;
        }

        public void setBarCode(String barCode) {
            this.barCode = barCode;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getMemberPrice() {
            return memberPrice;
        }

        public void setMemberPrice(String memberPrice) {
            this.memberPrice = memberPrice;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public String getSpuNo() {
            return spuNo;
        }

        public void setSpuNo(String spuNo) {
            this.spuNo = spuNo;
        }

        public String getIsShow() {
            return isShow;
        }

        public void setIsShow(String isShow) {
            this.isShow = isShow;
        }

        /**
         * Writes the twelve fields in alphabetical order of their names, not in declaration order.
         * The Parcel constructor reads them in the same alphabetical order, and the two lists must
         * change together because values are matched by position.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.barCode);
            dest.writeString(this.isShow);
            dest.writeString(this.memberPrice);
            dest.writeString(this.noMemberPrice);
            dest.writeString(this.salesPrice);
            dest.writeString(this.showUnit);
            dest.writeString(this.skuName);
            dest.writeString(this.skuNo);
            dest.writeString(this.spCode);
            dest.writeString(this.spuNo);
            dest.writeString(this.state);
            dest.writeString(this.stock);
        }

        /**
         * Leaves every field null so it can be filled through setters.
         */
        public PackinBagsBean() {
        }

        /**
         * Mirrors writeToParcel field for field. Reading memberPrice second instead of third would
         * swap its value with isShow.
         */
        protected PackinBagsBean(Parcel in) {
            this.barCode = in.readString();
            this.isShow = in.readString();
            this.memberPrice = in.readString();
            this.noMemberPrice = in.readString();
            this.salesPrice = in.readString();
            this.showUnit = in.readString();
            this.skuName = in.readString();
            this.skuNo = in.readString();
            this.spCode = in.readString();
            this.spuNo = in.readString();
            this.state = in.readString();
            this.stock = in.readString();
        }

        /**
         * Android rebuilds items through this field; Parcelable requires it to be public, static
         * and named exactly CREATOR.
         */
        public static final Creator<PackinBagsBean> CREATOR = new Creator<PackinBagsBean>() {
            @Override
            public PackinBagsBean createFromParcel(Parcel source) {
                return new PackinBagsBean(source);
            }

            @Override
            public PackinBagsBean[] newArray(int size) {
                return new PackinBagsBean[size];
            }
        };

        /**
         * Returns zero, because no file descriptors are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }
    }
}
