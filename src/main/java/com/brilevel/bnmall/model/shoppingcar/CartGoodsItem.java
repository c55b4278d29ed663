/*
 * Describes one product row in the shopping cart, with prices, counts and states kept as strings
 * and with the promotions, package goods and gifts attached to the row. As a Parcelable it can be
 * passed between Android components, and as a MultiItemEntity it lets a multi-type list adapter
 * choose the row's layout from itemType. The nested lists are parcelled through their own element
 * CREATORs. Getters for the promotion and package lists hide null, while most other getters return
 * the stored value unchanged.
 */
package com.brilevel.bnmall.model.shoppingcar;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class CartGoodsItem implements Parcelable, MultiItemEntity {

    private String salesType;
    private String dispatchType;
    private String listImgUrl;
    private String num;
    private String available;
    private String maxNum;
    private String title;
    private String spCode;
    private String showUnit;
    private String spuNo;
    private String itemId;
    private String oriPrice;
    private String subTitle;
    private String price;
    private String skuNo;
    private String stockNum;
    private String detailUrl;
    private String state;
    private String selected;
    private String promotionLable;
    private String promotionTip;
    /**
     * Stays null until it is set or read from a parcel, and getAvPromotionList covers the null
     * case.
     */
    private List<AvPromotionGood> avPromotionList;
    private List<PackGoodsModel> packGoodsList;
    /**
     * Returned through getItemType for the multi-item adapter; it is set only by setItemType or by
     * the Parcel constructor, and defaults to 0.
     */
    private int itemType;
    /**
     * Starts as an empty list, but setGiftGoodsList and the Parcel constructor can replace it with
     * null, and its getter returns the field as stored.
     */
    private List<GiftBean> giftGoodsList = new ArrayList<>();

    /**
     * Defaults to true for rows built with the no-argument constructor, and is parcelled as a
     * single byte.
     */
    private boolean showCart = true;
    /**
     * parentId and parentNum start as empty strings instead of null, but a parcel that carried
     * null for them restores null.
     */
    private String parentId = "";
    private String parentNum = "";


    public List<GiftBean> getGiftGoodsList() {
        return giftGoodsList;
    }

    public void setGiftGoodsList(List<GiftBean> giftGoodsList) {
        this.giftGoodsList = giftGoodsList;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getParentNum() {
        return parentNum;
    }

    public void setParentNum(String parentNum) {
        this.parentNum = parentNum;
    }

    public boolean isShowCart() {
        return showCart;
    }

    public void setShowCart(boolean showCart) {
        this.showCart = showCart;
    }

    /**
     * Maps null to an empty string, while most getters in this class return null as stored.
     */
    public String getPromotionLable() {
        return promotionLable == null ? "" : promotionLable;
    }

    public void setPromotionLable(String promotionLable) {
        this.promotionLable = promotionLable;
    }

    public String getPromotionTip() {
        return promotionTip == null ? "" : promotionTip;
    }

    public void setPromotionTip(String promotionTip) {
        this.promotionTip = promotionTip;
    }

    public List<AvPromotionGood> getAvPromotionList() {
        // An unset list yields a new empty list that is not stored, so adding to the result
        // attaches nothing to this item; use setAvPromotionList to attach entries.
        if (avPromotionList == null) return new ArrayList<>();
        return avPromotionList;
    }

    public void setAvPromotionList(List<AvPromotionGood> avPromotionList) {
        this.avPromotionList = avPromotionList;
    }

    /**
     * Uses the same null handling as getAvPromotionList: an unset list returns a throwaway empty
     * list.
     */
    public List<PackGoodsModel> getPackGoodsList() {
        if (packGoodsList == null) {
            return new ArrayList<>();
        }
        return packGoodsList;
    }

    public void setPackGoodsList(List<PackGoodsModel> packGoodsList) {
        this.packGoodsList = packGoodsList;
    }

    public String getSalesType() {
        return salesType;
    }

    public void setSalesType(String salesType) {
        this.salesType = salesType;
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

    public CartGoodsItem() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: 21 strings from salesType to promotionTip,
     * the item type, three typed lists, the showCart byte, then the two parent strings. If either
     * method changes without the other, every later field shifts.
     */
    protected CartGoodsItem(Parcel in) {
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
        this.promotionLable = in.readString();
        this.promotionTip = in.readString();
        this.itemType = in.readInt();
        // Each typed list comes back as a new ArrayList built by the element type's CREATOR, and a
        // list that was written as null comes back as null.
        this.avPromotionList = in.createTypedArrayList(AvPromotionGood.CREATOR);
        this.packGoodsList = in.createTypedArrayList(PackGoodsModel.CREATOR);
        this.giftGoodsList = in.createTypedArrayList(GiftBean.CREATOR);
        // Any nonzero byte counts as true, and writeToParcel writes only 1 or 0.
        this.showCart = in.readByte() != 0;
        this.parentId = in.readString();
        this.parentNum = in.readString();
    }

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
        dest.writeString(this.promotionLable);
        dest.writeString(this.promotionTip);
        dest.writeInt(this.itemType);
        // Writes the raw list fields rather than the getters, so a null list is parcelled as null
        // and not as an empty list.
        dest.writeTypedList(this.avPromotionList);
        dest.writeTypedList(this.packGoodsList);
        dest.writeTypedList(this.giftGoodsList);
        dest.writeByte(this.showCart ? (byte) 1 : (byte) 0);
        dest.writeString(this.parentId);
        dest.writeString(this.parentNum);
    }

    /**
     * Android calls this to rebuild items from a Parcel, for example an Intent extra, through the
     * protected Parcel constructor.
     */
    public static final Creator<CartGoodsItem> CREATOR = new Creator<CartGoodsItem>() {
        @Override
        public CartGoodsItem createFromParcel(Parcel source) {
            return new CartGoodsItem(source);
        }

        @Override
        public CartGoodsItem[] newArray(int size) {
            return new CartGoodsItem[size];
        }
    };

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Comes from MultiItemEntity, and the adapter compares the value with its registered layout
     * types.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
