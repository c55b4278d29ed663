/*
 * Carries a pre-order response: amounts, store and device identifiers, the goods list, available
 * coupons and a flag for whether a packaging bag applies. It is Parcelable, so it can be written
 * to an Android Parcel and rebuilt. writeToParcel and the Parcel constructor must keep the same
 * sequence: ten strings, then the coupon list, then the goods list, then the package flag. The
 * nested CouponsListBean follows the same pattern for its seven strings. Five getters turn null
 * into an empty string, while the other getters return the stored value as is.
 */
package com.brilevel.bnmall.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.brilevel.bnmall.model.RespBaseModel;
import com.brilevel.bnmall.model.shoppingcar.CartGoodsItem;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

public class RespPreOrder extends RespBaseModel implements Parcelable {

    private String _token;
    /**
     * Amounts are kept as strings exactly as received. No arithmetic or formatting is done on them
     * in this class.
     */
    private String actTotalAmt;
    private String saleTime;
    private String serverBillId;
    private String shopName;
    private String totalAmt;

    private String deviceId;
    private String storeNo;
    private String storeType;
    private String discountAmt;

    /**
     * Jackson maps this "is" getter to a property named hasPackage, which matches the field
     * declared further down. The flag is false unless it is set or read back from a Parcel as a
     * nonzero byte.
     */
    public boolean isHasPackage() {
        return hasPackage;
    }

    public void setHasPackage(boolean hasPackage) {
        this.hasPackage = hasPackage;
    }

    /**
     * Returns "" instead of null, so callers can display or concatenate the value without a null
     * check. The field itself stays null, so writeToParcel still writes null for it. shopName,
     * storeNo, storeType and deviceId follow the same pattern.
     */
    public String getDiscountAmt() {
        return discountAmt == null ? "" : discountAmt;
    }

    public void setDiscountAmt(String discountAmt) {
        this.discountAmt = discountAmt;
    }

    public String getShopName() {
        return shopName == null ? "" : shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getStoreNo() {
        return storeNo == null ? "" : storeNo;
    }

    public void setStoreNo(String storeNo) {
        this.storeNo = storeNo;
    }

    public String getStoreType() {
        return storeType == null ? "" : storeType;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    public String getDeviceId() {
        return deviceId == null ? "" : deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    //        判断订单是否含有包装费  是否显示勾选包装袋
    private boolean hasPackage;

    //订单商品信息
    @JsonIgnoreProperties(ignoreUnknown = true)
    private List<CartGoodsItem> goodsList = new ArrayList<>();

    //优惠券信息
    private List<CouponsListBean> couponsList = new ArrayList<>();

    /**
     * Returns the live list, not a copy. It starts empty but can be null after setGoodsList(null)
     * or after reading back from a Parcel a list that was written as null.
     */
    public List<CartGoodsItem> getGoodsList() {
        return goodsList;
    }

    /**
     * Accepts null. A null list survives a parcel round trip as null, because writeTypedList marks
     * it as absent and createTypedArrayList then returns null.
     */
    public void setGoodsList(List<CartGoodsItem> goodsList) {
        this.goodsList = goodsList;
    }

    public String get_token() {
        return _token;
    }

    public void set_token(String _token) {
        this._token = _token;
    }

    public String getActTotalAmt() {
        return actTotalAmt;
    }

    public void setActTotalAmt(String actTotalAmt) {
        this.actTotalAmt = actTotalAmt;
    }

    public String getSaleTime() {
        return saleTime;
    }

    public void setSaleTime(String saleTime) {
        this.saleTime = saleTime;
    }

    public String getServerBillId() {
        return serverBillId;
    }

    public void setServerBillId(String serverBillId) {
        this.serverBillId = serverBillId;
    }

    public String getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }

    public List<CouponsListBean> getCouponsList() {
        return couponsList;
    }

    public void setCouponsList(List<CouponsListBean> couponsList) {
        this.couponsList = couponsList;
    }

    /**
     * One coupon entry. All seven values, including balance and validDate, are strings as
     * received. Its parcel form is those strings in declaration order.
     */
    public static class CouponsListBean implements Parcelable {

        private String balance;
        private String couponCode;
        private String couponType;
        private String couponTypeName;
        private String payCode;
        private String payable;
        private String validDate;

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }

        public String getCouponType() {
            return couponType;
        }

        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }

        public String getCouponTypeName() {
            return couponTypeName;
        }

        public void setCouponTypeName(String couponTypeName) {
            this.couponTypeName = couponTypeName;
        }

        public String getPayCode() {
            return payCode;
        }

        public void setPayCode(String payCode) {
            this.payCode = payCode;
        }

        public String getPayable() {
            return payable;
        }

        public void setPayable(String payable) {
            this.payable = payable;
        }

        public String getValidDate() {
            return validDate;
        }

        public void setValidDate(String validDate) {
            this.validDate = validDate;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Must match the Parcel constructor field for field. Because every value is a string,
            // swapping two writes raises no error and just moves one value into another field.
            dest.writeString(this.balance);
            dest.writeString(this.couponCode);
            dest.writeString(this.couponType);
            dest.writeString(this.couponTypeName);
            dest.writeString(this.payCode);
            dest.writeString(this.payable);
            dest.writeString(this.validDate);
        }

        public CouponsListBean() {
        }

        /**
         * Reads the strings back in the same order that writeToParcel wrote them.
         */
        protected CouponsListBean(Parcel in) {
            this.balance = in.readString();
            this.couponCode = in.readString();
            this.couponType = in.readString();
            this.couponTypeName = in.readString();
            this.payCode = in.readString();
            this.payable = in.readString();
            this.validDate = in.readString();
        }

        /**
         * Used by RespPreOrder's createTypedArrayList to rebuild each coupon from the Parcel.
         */
        public static final Parcelable.Creator<CouponsListBean> CREATOR = new Parcelable.Creator<CouponsListBean>() {
            @Override
            public CouponsListBean createFromParcel(Parcel source) {
                return new CouponsListBean(source);
            }

            @Override
            public CouponsListBean[] newArray(int size) {
                return new CouponsListBean[size];
            }
        };
    }

    /**
     * Returns 0 because none of the contents are file descriptors needing special handling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The token comes first, followed by the nine other strings. The constructor below reads
        // them in exactly this order.
        dest.writeString(this._token);
        dest.writeString(this.actTotalAmt);
        dest.writeString(this.saleTime);
        dest.writeString(this.serverBillId);
        dest.writeString(this.shopName);
        dest.writeString(this.totalAmt);
        dest.writeString(this.deviceId);
        dest.writeString(this.storeNo);
        dest.writeString(this.storeType);
        dest.writeString(this.discountAmt);
        // Each typed list is written as a count followed by each element's own writeToParcel
        // output. A null list gets an absent marker instead.
        dest.writeTypedList(this.couponsList);
        dest.writeTypedList(this.goodsList);
        // The boolean is stored as a byte, 1 for true and 0 for false, because it is written with
        // writeByte.
        dest.writeByte(this.hasPackage ? (byte) 1 : (byte) 0);
    }

    public RespPreOrder() {
    }

    /**
     * The order here is the mirror of writeToParcel. Adding a field means adding it at the same
     * position in both places.
     */
    protected RespPreOrder(Parcel in) {
        this._token = in.readString();
        this.actTotalAmt = in.readString();
        this.saleTime = in.readString();
        this.serverBillId = in.readString();
        this.shopName = in.readString();
        this.totalAmt = in.readString();
        this.deviceId = in.readString();
        this.storeNo = in.readString();
        this.storeType = in.readString();
        this.discountAmt = in.readString();

        // Each list is rebuilt through the element type's CREATOR, so CartGoodsItem must stay
        // Parcelable and expose CREATOR.
        this.couponsList = in.createTypedArrayList(CouponsListBean.CREATOR);
        this.goodsList = in.createTypedArrayList(CartGoodsItem.CREATOR);
        // Any nonzero byte is read as true, so the 1 written above gives true and 0 gives false.
        this.hasPackage = in.readByte() != 0;
    }

    /**
     * Android uses this to recreate RespPreOrder objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<RespPreOrder> CREATOR = new Parcelable.Creator<RespPreOrder>() {
        @Override
        public RespPreOrder createFromParcel(Parcel source) {
            return new RespPreOrder(source);
        }

        @Override
        public RespPreOrder[] newArray(int size) {
            return new RespPreOrder[size];
        }
    };
}
