/*
 * Holds one promotion offered on a cart item as four text fields, which a cart item keeps in a
 * list and passes through Android Parcels. The getters turn null into an empty string, so callers
 * can compare or display the values without null checks. The parcel methods write and read the raw
 * fields, including nulls.
 */
package com.brilevel.bnmall.model.shoppingcar;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 购物车中优惠信息
 */
class AvPromotionGood implements Parcelable {

    private String promotionId;
    private String promotionTitle;
    private String promotionType;
    private String selected;

    public String getPromotionId() {
        return promotionId == null ? "" : promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public String getPromotionTitle() {
        return promotionTitle == null ? "" : promotionTitle;
    }

    public void setPromotionTitle(String promotionTitle) {
        this.promotionTitle = promotionTitle;
    }

    public String getPromotionType() {
        return promotionType == null ? "" : promotionType;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public String getSelected() {
        return selected == null ? "" : selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in this fixed order, and the Parcel constructor below reads them back
        // in the same order, so adding or moving a field means changing both.
        dest.writeString(this.promotionId);
        dest.writeString(this.promotionTitle);
        dest.writeString(this.promotionType);
        dest.writeString(this.selected);
    }

    public AvPromotionGood() {
    }

    protected AvPromotionGood(Parcel in) {
        this.promotionId = in.readString();
        this.promotionTitle = in.readString();
        this.promotionType = in.readString();
        this.selected = in.readString();
    }

    /**
     * CartGoodsItem's Parcel constructor passes this to createTypedArrayList to rebuild its
     * promotion list.
     */
    public static final Creator<AvPromotionGood> CREATOR = new Creator<AvPromotionGood>() {
        @Override
        public AvPromotionGood createFromParcel(Parcel source) {
            return new AvPromotionGood(source);
        }

        @Override
        public AvPromotionGood[] newArray(int size) {
            return new AvPromotionGood[size];
        }
    };
}
