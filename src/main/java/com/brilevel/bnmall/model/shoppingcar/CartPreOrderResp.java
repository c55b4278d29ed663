/*
 * Holds a cart pre-order result with totals, fees, coupons, a default contact and a delivery
 * address, date indexes, a remark, a distribution way and the selected goods. Amounts and flags
 * are strings, counts and indexes are ints, and coupons and goods are nested Parcelable lists. The
 * object travels between Android components through a Parcel, and writeToParcel and the Parcel
 * constructor must agree field by field. The nested Coupon class is the element type of the coupon
 * list.
 */
package com.brilevel.bnmall.model.shoppingcar;

import android.os.Parcel;
import android.os.Parcelable;

import com.brilevel.bnmall.model.RespBaseModel;

import java.util.ArrayList;
import java.util.List;

public class CartPreOrderResp extends RespBaseModel implements Parcelable {

    /**
     * isSelf and isDelivery are declared first but are parcelled near the end, just before
     * goodsList.
     */
    private String isSelf;
    private String isDelivery;
    /**
     * The leading underscore carries into the accessor names get_token and set_token, and this
     * field is the first value in the parcel.
     */
    private String _token;
    private String actTotalAmt;
    private String baseDeliveryAmt;
    /**
     * Starts empty, but the setter or a parcel that carried a null list can make it null.
     */
    private List<Coupon> couponsList = new ArrayList<>();
    /**
     * Both contact fields use the ContactInfo type nested in ShoppingCarModalResponse and go
     * through writeParcelable, which records the class so that readParcelable can find its
     * CREATOR.
     */
    private ShoppingCarModalResponse.ContactInfo defaultContact;
    private String fare;
    private String hasNextDayArrive;
    private String hasPreSales;
    private String packinFare;
    private String saleTime;
    private String serverBillId;
    private String totalAmt;
    private String storeNo;
    private String storeType;
    private String totalDiscount;
    private String selectedTotalRealAmt;
    /**
     * The int fields default to 0 when never set and are written with writeInt.
     */
    private int selectedTotalNum;
    private ShoppingCarModalResponse.ContactInfo sendAddress;//配送地址
    private int discountSelectNum;
    /**
     * dateIndex and detailDateIndex are plain ints with no range check in this class.
     */
    private int dateIndex;
    private int detailDateIndex;
    private String orderRemark;
    private String distributionWay;
    private String deviceId;
    /**
     * The element type comes from CartPreOrderReq and is rebuilt through its CREATOR in the Parcel
     * constructor.
     */
    private List<CartPreOrderReq.PreSimpleGoods> goodsList = new ArrayList<>();

    public String getIsDelivery() {
        return isDelivery;
    }

    public void setIsDelivery(String isDelivery) {
        this.isDelivery = isDelivery;
    }

    public String getIsSelf() {
        return isSelf;
    }

    public void setIsSelf(String isSelf) {
        this.isSelf = isSelf;
    }



    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public ShoppingCarModalResponse.ContactInfo getSendAddress() {
        return sendAddress;
    }

    public void setSendAddress(ShoppingCarModalResponse.ContactInfo sendAddress) {
        this.sendAddress = sendAddress;
    }

    public ShoppingCarModalResponse.ContactInfo getDefaultContact() {
        return defaultContact;
    }

    public void setDefaultContact(ShoppingCarModalResponse.ContactInfo defaultContact) {
        this.defaultContact = defaultContact;
    }

    public String getTotalDiscount() {
        return totalDiscount;
    }

    public void setTotalDiscount(String totalDiscount) {
        this.totalDiscount = totalDiscount;
    }

    public String getSelectedTotalRealAmt() {
        return selectedTotalRealAmt;
    }

    public void setSelectedTotalRealAmt(String selectedTotalRealAmt) {
        this.selectedTotalRealAmt = selectedTotalRealAmt;
    }

    public int getSelectedTotalNum() {
        return selectedTotalNum;
    }

    public void setSelectedTotalNum(int selectedTotalNum) {
        this.selectedTotalNum = selectedTotalNum;
    }

    public int getDiscountSelectNum() {
        return discountSelectNum;
    }

    public void setDiscountSelectNum(int discountSelectNum) {
        this.discountSelectNum = discountSelectNum;
    }

    public int getDateIndex() {
        return dateIndex;
    }

    public void setDateIndex(int dateIndex) {
        this.dateIndex = dateIndex;
    }

    public int getDetailDateIndex() {
        return detailDateIndex;
    }

    public void setDetailDateIndex(int detailDateIndex) {
        this.detailDateIndex = detailDateIndex;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
    }

    public String getDistributionWay() {
        return distributionWay;
    }

    public void setDistributionWay(String distributionWay) {
        this.distributionWay = distributionWay;
    }

    public CartPreOrderResp() {
    }

    /**
     * Static accessor that returns the same CREATOR instance declared below.
     */
    public static Creator<CartPreOrderResp> getCREATOR() {
        return CREATOR;
    }

    public List<CartPreOrderReq.PreSimpleGoods> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<CartPreOrderReq.PreSimpleGoods> goodsList) {
        this.goodsList = goodsList;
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

    public String getBaseDeliveryAmt() {
        return baseDeliveryAmt;
    }

    public void setBaseDeliveryAmt(String baseDeliveryAmt) {
        this.baseDeliveryAmt = baseDeliveryAmt;
    }

    public List<Coupon> getCouponsList() {
        return couponsList;
    }

    public void setCouponsList(List<Coupon> couponsList) {
        this.couponsList = couponsList;
    }

    public String getFare() {
        return fare;
    }

    public void setFare(String fare) {
        this.fare = fare;
    }

    public String getHasNextDayArrive() {
        return hasNextDayArrive;
    }

    public void setHasNextDayArrive(String hasNextDayArrive) {
        this.hasNextDayArrive = hasNextDayArrive;
    }

    public String getHasPreSales() {
        return hasPreSales;
    }

    public void setHasPreSales(String hasPreSales) {
        this.hasPreSales = hasPreSales;
    }

    public String getPackinFare() {
        return packinFare;
    }

    public void setPackinFare(String packinFare) {
        this.packinFare = packinFare;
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

    /**
     * Write order: _token, actTotalAmt and baseDeliveryAmt, the coupon list, defaultContact,
     * eleven strings from fare to selectedTotalRealAmt, selectedTotalNum, sendAddress, three ints,
     * five strings from orderRemark to isSelf, then goodsList. This order follows neither the
     * declaration order nor the alphabet, so the Parcel constructor is the only reference to keep
     * in step with it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only fields declared in this class are written, and this method writes nothing inherited
        // from RespBaseModel.
        dest.writeString(this._token);
        dest.writeString(this.actTotalAmt);
        dest.writeString(this.baseDeliveryAmt);
        dest.writeTypedList(this.couponsList);
        dest.writeParcelable(this.defaultContact, flags);
        dest.writeString(this.fare);
        dest.writeString(this.hasNextDayArrive);
        dest.writeString(this.hasPreSales);
        dest.writeString(this.packinFare);
        dest.writeString(this.saleTime);
        dest.writeString(this.serverBillId);
        dest.writeString(this.totalAmt);
        dest.writeString(this.storeNo);
        dest.writeString(this.storeType);
        dest.writeString(this.totalDiscount);
        dest.writeString(this.selectedTotalRealAmt);
        dest.writeInt(this.selectedTotalNum);
        dest.writeParcelable(this.sendAddress, flags);
        dest.writeInt(this.discountSelectNum);
        dest.writeInt(this.dateIndex);
        dest.writeInt(this.detailDateIndex);
        dest.writeString(this.orderRemark);
        dest.writeString(this.distributionWay);
        dest.writeString(this.deviceId);
        dest.writeString(this.isDelivery);
        dest.writeString(this.isSelf);
        dest.writeTypedList(this.goodsList);
    }

    /**
     * Mirrors writeToParcel read for read, because a skipped or reordered read shifts every later
     * value, for example reading an int where a string was written.
     */
    protected CartPreOrderResp(Parcel in) {
        this._token = in.readString();
        this.actTotalAmt = in.readString();
        this.baseDeliveryAmt = in.readString();
        // Coupon.CREATOR builds each element, and a list written as null restores as null, so
        // getCouponsList can return null after unparcelling.
        this.couponsList = in.createTypedArrayList(Coupon.CREATOR);
        // Passes the ContactInfo class loader so readParcelable can resolve the class stored by
        // writeParcelable, and an address written as null reads back as null.
        this.defaultContact = in.readParcelable(ShoppingCarModalResponse.ContactInfo.class.getClassLoader());
        this.fare = in.readString();
        this.hasNextDayArrive = in.readString();
        this.hasPreSales = in.readString();
        this.packinFare = in.readString();
        this.saleTime = in.readString();
        this.serverBillId = in.readString();
        this.totalAmt = in.readString();
        this.storeNo = in.readString();
        this.storeType = in.readString();
        this.totalDiscount = in.readString();
        this.selectedTotalRealAmt = in.readString();
        this.selectedTotalNum = in.readInt();
        // Sits between selectedTotalNum and the three trailing ints, matching its slot in
        // writeToParcel.
        this.sendAddress = in.readParcelable(ShoppingCarModalResponse.ContactInfo.class.getClassLoader());
        this.discountSelectNum = in.readInt();
        this.dateIndex = in.readInt();
        this.detailDateIndex = in.readInt();
        this.orderRemark = in.readString();
        this.distributionWay = in.readString();
        this.deviceId = in.readString();
        this.isDelivery = in.readString();
        this.isSelf = in.readString();
        // The last read, which matches the last write, so any new field must be added after it in
        // both methods.
        this.goodsList = in.createTypedArrayList(CartPreOrderReq.PreSimpleGoods.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild the response from a Parcel through the protected constructor.
     */
    public static final Creator<CartPreOrderResp> CREATOR = new Creator<CartPreOrderResp>() {
        @Override
        public CartPreOrderResp createFromParcel(Parcel source) {
            return new CartPreOrderResp(source);
        }

        @Override
        public CartPreOrderResp[] newArray(int size) {
            return new CartPreOrderResp[size];
        }
    };

    /**
     * One coupon entry made of seven strings, with balance, payable and validDate kept as text.
     */
    public static class Coupon implements Parcelable {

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

        /**
         * Leaves every field null until the setters are called.
         */
        public Coupon() {
        }

        public void setValidDate(String validDate) {
            this.validDate = validDate;
        }

        /**
         * The order here must match the protected Coupon(Parcel) constructor below, which reads
         * the seven strings in the same sequence.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.balance);
            dest.writeString(this.couponCode);
            dest.writeString(this.couponType);
            dest.writeString(this.couponTypeName);
            dest.writeString(this.payCode);
            dest.writeString(this.payable);
            dest.writeString(this.validDate);
        }

        protected Coupon(Parcel in) {
            this.balance = in.readString();
            this.couponCode = in.readString();
            this.couponType = in.readString();
            this.couponTypeName = in.readString();
            this.payCode = in.readString();
            this.payable = in.readString();
            this.validDate = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * CartPreOrderResp's Parcel constructor uses this to rebuild couponsList.
         */
        public static final Creator<Coupon> CREATOR = new Creator<Coupon>() {
            @Override
            public Coupon createFromParcel(Parcel source) {
                return new Coupon(source);
            }

            @Override
            public Coupon[] newArray(int size) {
                return new Coupon[size];
            }
        };
    }


}
