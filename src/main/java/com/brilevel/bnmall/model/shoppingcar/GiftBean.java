/*
 * Holds one gift entry of a shopping cart as plain string fields. Its getters and setters store
 * and return values unchanged, so a field that was never set reads back as null. It implements
 * Parcelable so an instance can be passed between Android components. writeToParcel emits the
 * nineteen fields in a fixed sequence, the Parcel constructor reads them back in that same
 * sequence, and CREATOR is the entry point Android calls to rebuild objects. Quantities, prices
 * and flags are all kept as text, so callers do any parsing.
 */
package com.brilevel.bnmall.model.shoppingcar;

import android.os.Parcel;
import android.os.Parcelable;

public class GiftBean implements Parcelable {

    /**
     * skuNo	商品SKU编码
     * itemId	商品编码
     * stockNum	商品库存量
     */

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
    /**
     * Upper bound on how many can be sold, kept as a string; nothing in this class checks num
     * against it.
     */
    private String maxNum;
    /**
     * Not in the field list above, yet it is the first value written to and read from the parcel.
     */
    private String salesType;

    public String getSalesType() {
        return salesType;
    }

    public void setSalesType(String salesType) {
        this.salesType = salesType;
    }

    /**
     * Quantity as text, for example "2"; callers must parse it before comparing it with maxNum or
     * stockNum.
     */
    private String num;
    private String price;
    private String selected;
    private String showUnit;
    private String skuNo;
    private String spuNo;
    private String state;
    private String stockNum;
    private String subTitle;
    private String title;
    private String spCode;
    private String itemId;
    private String oriPrice;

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

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getAvailable() {
        return available;
    }

    public void setAvailable(String available) {
        this.available = available;
    }

    public String getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(String maxNum) {
        this.maxNum = maxNum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSpCode() {
        return spCode;
    }

    public void setSpCode(String spCode) {
        this.spCode = spCode;
    }

    public String getShowUnit() {
        return showUnit;
    }

    public void setShowUnit(String showUnit) {
        this.showUnit = showUnit;
    }

    public String getSpuNo() {
        return spuNo;
    }

    public void setSpuNo(String spuNo) {
        this.spuNo = spuNo;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getOriPrice() {
        return oriPrice;
    }

    public void setOriPrice(String oriPrice) {
        this.oriPrice = oriPrice;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSkuNo() {
        return skuNo;
    }

    public void setSkuNo(String skuNo) {
        this.skuNo = skuNo;
    }

    public String getStockNum() {
        return stockNum;
    }

    public void setStockNum(String stockNum) {
        this.stockNum = stockNum;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    /**
     * Declared after the accessors but still part of the parcel sequence, between stockNum and
     * state.
     */
    private String detailUrl;

    /**
     * Writes every field in a fixed order that the Parcel constructor must mirror exactly. Reads
     * are matched by position, so adding a field to only one of the two methods shifts every later
     * value: an extra write before title would make title receive spCode's text. Null fields are
     * written as null strings and come back as null.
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
     * The empty constructor leaves every field null, for code that fills the bean through setters.
     */
    public GiftBean() {
    }

    /**
     * Rebuilds an instance by reading strings in exactly the order writeToParcel wrote them; it is
     * protected, so subclasses and code in this package can call it.
     */
    protected GiftBean(Parcel in) {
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
     * Static factory that Android finds by the name CREATOR to turn parcel data back into GiftBean
     * objects and arrays.
     */
    public static final Creator<GiftBean> CREATOR = new Creator<GiftBean>() {
        @Override
        public GiftBean createFromParcel(Parcel source) {
            return new GiftBean(source);
        }

        @Override
        public GiftBean[] newArray(int size) {
            return new GiftBean[size];
        }
    };

    /**
     * Returns zero because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
