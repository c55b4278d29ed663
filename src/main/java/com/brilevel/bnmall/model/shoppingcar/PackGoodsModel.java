/*
 * Models a single goods entry with the same nineteen string fields and the same parcel layout as
 * GiftBean, but the class is visible only within its package. Unlike GiftBean, every getter turns
 * a null field into an empty string, so readers never see null. writeToParcel writes the raw
 * fields, so a null survives a round trip through a Parcel and the getter again shows it as empty.
 * Counts and prices stay as text for callers to parse.
 */
package com.brilevel.bnmall.model.shoppingcar;

import android.os.Parcel;
import android.os.Parcelable;

class PackGoodsModel implements Parcelable {

    /**
     * available : Y 如果有勾选，默认值为Y，作用时需要默认选中该商品
     * dispatchType : D 配送类型
     * listImgUrl : 商品图片信息
     * maxNum : 9 商品最大可售数量
     * num : 2 商品数量
     * price : 10 原价
     * selected : Y 选中状态 Y为选中，N 为未选状态。
     * showUnit :  包装单位
     * skuNo : SKU编码
     * spuNo : spu编码
     * state : 3 商品状态 0:无货 1:少量 2:充足 3:超值赠品
     * stockNum : 10 库存量
     * subTitle : 相关促销信息
     * title : 商品名称
     */

    private String available;
    private String dispatchType;
    private String listImgUrl;
    private String maxNum;
    private String salesType;

    public String getSalesType() {
        // This null-to-empty guard is shared by all getters here: an unset value reads as "", so
        // code that tests a getter result for null will never see it. The setters still accept and
        // store null.
        return salesType == null ? "" : salesType;
    }

    public void setSalesType(String salesType) {
        this.salesType = salesType;
    }

    /**
     * num, maxNum and stockNum hold numbers as text. An unset one reads as "", which
     * Integer.parseInt rejects with NumberFormatException, so callers must handle the empty case.
     */
    private String num;
    private String price;
    private String selected;
    private String showUnit;
    private String skuNo;
    private String spuNo;
    /**
     * state is a text code; an unset state reads as "" and matches none of the codes listed above.
     */
    private String state;
    private String stockNum;
    private String subTitle;
    private String title;
    private String spCode;
    private String itemId;
    private String oriPrice;

    public String getDispatchType() {
        return dispatchType == null ? "" : dispatchType;
    }

    public void setDispatchType(String dispatchType) {
        this.dispatchType = dispatchType;
    }

    public String getListImgUrl() {
        return listImgUrl == null ? "" : listImgUrl;
    }

    public void setListImgUrl(String listImgUrl) {
        this.listImgUrl = listImgUrl;
    }

    public String getNum() {
        return num == null ? "" : num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getAvailable() {
        return available == null ? "" : available;
    }

    public void setAvailable(String available) {
        this.available = available;
    }

    public String getMaxNum() {
        return maxNum == null ? "" : maxNum;
    }

    public void setMaxNum(String maxNum) {
        this.maxNum = maxNum;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSpCode() {
        return spCode == null ? "" : spCode;
    }

    public void setSpCode(String spCode) {
        this.spCode = spCode;
    }

    public String getShowUnit() {
        return showUnit == null ? "" : showUnit;
    }

    public void setShowUnit(String showUnit) {
        this.showUnit = showUnit;
    }

    public String getSpuNo() {
        return spuNo == null ? "" : spuNo;
    }

    public void setSpuNo(String spuNo) {
        this.spuNo = spuNo;
    }

    public String getItemId() {
        return itemId == null ? "" : itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getOriPrice() {
        return oriPrice == null ? "" : oriPrice;
    }

    public void setOriPrice(String oriPrice) {
        this.oriPrice = oriPrice;
    }

    public String getSubTitle() {
        return subTitle == null ? "" : subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getPrice() {
        return price == null ? "" : price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSkuNo() {
        return skuNo == null ? "" : skuNo;
    }

    public void setSkuNo(String skuNo) {
        this.skuNo = skuNo;
    }

    public String getStockNum() {
        return stockNum == null ? "" : stockNum;
    }

    public void setStockNum(String stockNum) {
        this.stockNum = stockNum;
    }

    public String getDetailUrl() {
        return detailUrl == null ? "" : detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getState() {
        return state == null ? "" : state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getSelected() {
        return selected == null ? "" : selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    /**
     * Declared last, yet written between stockNum and state, in the same order GiftBean uses.
     */
    private String detailUrl;

    /**
     * Reads the fields directly rather than through the getters, so nulls are written as null and
     * not as empty strings. The sequence must stay in step with the Parcel constructor, since
     * reads are matched by position only.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.salesType);
        dest.writeString(this.dispatchType);
        dest.writeString(this.listImgUrl);
        dest.writeString(this.num);
        dest.writeString(this.available);
        dest.writeString(this.maxNum);
        dest.writeString(this.title);
        dest.writeString(this.spCode);
        dest.writeString(this.showUnit);
        dest.writeString(this.spuNo);
        dest.writeString(this.itemId);
        dest.writeString(this.oriPrice);
        dest.writeString(this.subTitle);
        dest.writeString(this.price);
        dest.writeString(this.skuNo);
        dest.writeString(this.stockNum);
        dest.writeString(this.detailUrl);
        dest.writeString(this.state);
        dest.writeString(this.selected);
    }

    /**
     * Leaves all fields null; the getters still return "" until setters fill them.
     */
    public PackGoodsModel() {
    }

    /**
     * Reads the nineteen strings back in the order they were written. Swapping two lines here
     * would silently swap the two values, for example num and available.
     */
    protected PackGoodsModel(Parcel in) {
        this.salesType = in.readString();
        this.dispatchType = in.readString();
        this.listImgUrl = in.readString();
        this.num = in.readString();
        this.available = in.readString();
        this.maxNum = in.readString();
        this.title = in.readString();
        this.spCode = in.readString();
        this.showUnit = in.readString();
        this.spuNo = in.readString();
        this.itemId = in.readString();
        this.oriPrice = in.readString();
        this.subTitle = in.readString();
        this.price = in.readString();
        this.skuNo = in.readString();
        this.stockNum = in.readString();
        this.detailUrl = in.readString();
        this.state = in.readString();
        this.selected = in.readString();
    }

    /**
     * Android uses this to recreate instances; because the class is package-private, only code in
     * this package can name the type.
     */
    public static final Creator<PackGoodsModel> CREATOR = new Creator<PackGoodsModel>() {
        @Override
        public PackGoodsModel createFromParcel(Parcel source) {
            return new PackGoodsModel(source);
        }

        @Override
        public PackGoodsModel[] newArray(int size) {
            return new PackGoodsModel[size];
        }
    };

    /**
     * Returns zero, since only strings are flattened.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
