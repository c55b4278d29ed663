/*
 * Holds the app cart as three nested levels, shop, promotion group and goods, each a
 * MultiItemEntity whose getItemType the multi-type list adapter reads to choose a row layout.
 * Server fields and app row fields sit side by side in the same beans, so one object is both data
 * and list row; the app fields hold 0, false or null until the app sets them. ContactInfo is the
 * only Parcelable type here, written and read field by field in one fixed order. No bean has logic
 * beyond its accessors.
 */
package com.brilevel.bnmall.model.shoppingcar;

import android.os.Parcel;
import android.os.Parcelable;

import com.brilevel.bnmall.model.RespBaseModel;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * The app cart (intf-cart.getAppCartList): one CartInfoBean per shop, the total number of items
 * and the default delivery address. The cart screen also uses the nested beans as list rows, so
 * besides the server fields they carry row state of the app (itemType, local selection flags,
 * shop copied into each row). Flags from the server are "Y"/"N" strings; numbers the server sends
 * as text are parsed by the callers.
 */
public class ShoppingCarModalResponse extends RespBaseModel {

    /**
     * Null when never set, so check it before looping over shops.
     */
    private List<CartInfoBean> cartInfos;
    /**
     * Primitive, so 0 when never set; it is separate from the per-shop totalNum values and nothing
     * here checks that they add up.
     */
    private int totalNum;
    /**
     * Null when never set.
     */
    private ContactInfo contactInfo;

    /**
     * Returns the stored list itself, not a copy, so adding row beans to it changes this response.
     */
    public List<CartInfoBean> getCartInfos() {
        return cartInfos;
    }

    public void setCartInfos(List<CartInfoBean> cartInfos) {
        this.cartInfos = cartInfos;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public ContactInfo getContactInfo() {
        return contactInfo;
    }

    public void setContactInfo(ContactInfo contactInfo) {
        this.contactInfo = contactInfo;
    }

    /**
     * Delivery address; Parcelable because CartPreOrderResp carries it in a parcel.
     */
    public static class ContactInfo implements Parcelable {

        /**
         * Eight string fields; any of them may be null, and Parcel writes and reads a null string
         * as null.
         */
        private String street;
        private String address;
        private String contactPerson;
        private String phone;
        private String contactId;
        /**
         * Coordinates stored as text; Double.parseDouble turns "31.23" into 31.23 but throws on
         * null or empty text.
         */
        private String latitude;
        private String longitude;
        private String areaId;

        /**
         * Empty address for filling by setters; every field stays null until set.
         */
        public ContactInfo() {
        }

        /**
         * Reads the eight strings in writeToParcel's order: street, address, contactPerson, phone,
         * contactId, latitude, longitude, areaId. A field added on one side only makes each later
         * value land in the wrong field.
         */
        protected ContactInfo(Parcel in) {
            this.street = in.readString();
            this.address = in.readString();
            this.contactPerson = in.readString();
            this.phone = in.readString();
            this.contactId = in.readString();
            this.latitude = in.readString();
            this.longitude = in.readString();
            this.areaId = in.readString();
        }

        /**
         * 0 because the address holds no file descriptors.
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
            dest.writeString(this.street);
            dest.writeString(this.address);
            dest.writeString(this.contactPerson);
            dest.writeString(this.phone);
            dest.writeString(this.contactId);
            dest.writeString(this.latitude);
            dest.writeString(this.longitude);
            dest.writeString(this.areaId);
        }

        /**
         * Parcel finds this public static field by its name to rebuild a ContactInfo; renaming it
         * breaks reading one back.
         */
        public static final Creator<ContactInfo> CREATOR = new Creator<ContactInfo>() {
            @Override
            public ContactInfo createFromParcel(Parcel source) {
                return new ContactInfo(source);
            }

            @Override
            public ContactInfo[] newArray(int size) {
                // Array of nulls of the asked size, for Parcel to fill.
                return new ContactInfo[size];
            }
        };

        public String getStreet() {
            return street;
        }

        public void setStreet(String street) {
            this.street = street;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getContactPerson() {
            return contactPerson;
        }

        public void setContactPerson(String contactPerson) {
            this.contactPerson = contactPerson;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getContactId() {
            return contactId;
        }

        public void setContactId(String contactId) {
            this.contactId = contactId;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }
    }

    /**
     * One shop of the cart. Also used for the shop's header, footer and divider rows, told apart by
     * itemType.
     */
    public static class CartInfoBean implements MultiItemEntity {

        /**
         * Text id of the shop; the promotion and goods row beans keep their own copies in shopId
         * and shopType.
         */
        private String shopId;
        private String shopType;
        private String shopName;
        /**
         * Flag as text; "Y".equals(getCanDelivery()) gives false for null instead of throwing.
         */
        private String canDelivery;
        private String deliveryTip;
        /**
         * Primitive, so 0 when never set, unlike the selected totals below that arrive as text.
         */
        private int totalNum;
        /**
         * Server flag as text; it is separate from the local boolean selected, and setting one
         * never changes the other.
         */
        private String allSelected;
        /**
         * Amount as text; new BigDecimal("5.00") keeps it exact, while new BigDecimal(null) throws
         * NullPointerException.
         */
        private String fare;
        /**
         * Selected totals as text, e.g. "12.30"; parse before arithmetic, since adding two strings
         * concatenates them.
         */
        private String selectedTotalAmt;
        private String selectedTotalDiscount;
        /**
         * A count sent as text, e.g. "3"; Integer.parseInt turns it into 3 and throws on null.
         */
        private String selectedTotalNum;
        private String selectedTotalRealAmt;
        private String totalAmt;
        /**
         * A single promotion kept apart from promotionList; null when never set.
         */
        private PromotionBean addBuyPromotion;
        private List<PromotionBean> promotionList;
        /**
         * Sold-out goods held as GoodsBean rows, outside any promotion group; null when never set.
         */
        private List<PromotionBean.GoodsBean> saleOutList;

        // Row state of the app, not sent by the server.
        private int itemType;
        /**
         * Local check state of the shop row, false until set.
         */
        private boolean selected;
        /**
         * Local flag, false until set.
         */
        private boolean delEnable;
        /**
         * Text set by the app, null until then; PromotionBean has a field of the same name.
         */
        private String shopIdSkuNo;

        /**
         * Empty bean with every field null, 0 or false.
         */
        public CartInfoBean() {
        }

        /**
         * Returns the layout key the app stored, 0 until setItemType; the multi-type list adapter
         * reads it to pick a row layout.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        /**
         * Needs setting on each header, footer or divider row before the list shows it, or the row
         * falls back to type 0.
         */
        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getShopType() {
            return shopType;
        }

        public void setShopType(String shopType) {
            this.shopType = shopType;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getCanDelivery() {
            return canDelivery;
        }

        public void setCanDelivery(String canDelivery) {
            this.canDelivery = canDelivery;
        }

        public String getDeliveryTip() {
            return deliveryTip;
        }

        public void setDeliveryTip(String deliveryTip) {
            this.deliveryTip = deliveryTip;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public String getAllSelected() {
            return allSelected;
        }

        public void setAllSelected(String allSelected) {
            this.allSelected = allSelected;
        }

        public String getFare() {
            return fare;
        }

        public void setFare(String fare) {
            this.fare = fare;
        }

        public String getSelectedTotalAmt() {
            return selectedTotalAmt;
        }

        public void setSelectedTotalAmt(String selectedTotalAmt) {
            this.selectedTotalAmt = selectedTotalAmt;
        }

        public String getSelectedTotalDiscount() {
            return selectedTotalDiscount;
        }

        public void setSelectedTotalDiscount(String selectedTotalDiscount) {
            this.selectedTotalDiscount = selectedTotalDiscount;
        }

        public String getSelectedTotalNum() {
            return selectedTotalNum;
        }

        public void setSelectedTotalNum(String selectedTotalNum) {
            this.selectedTotalNum = selectedTotalNum;
        }

        public String getSelectedTotalRealAmt() {
            return selectedTotalRealAmt;
        }

        public void setSelectedTotalRealAmt(String selectedTotalRealAmt) {
            this.selectedTotalRealAmt = selectedTotalRealAmt;
        }

        public String getTotalAmt() {
            return totalAmt;
        }

        public void setTotalAmt(String totalAmt) {
            this.totalAmt = totalAmt;
        }

        public PromotionBean getAddBuyPromotion() {
            return addBuyPromotion;
        }

        public void setAddBuyPromotion(PromotionBean addBuyPromotion) {
            this.addBuyPromotion = addBuyPromotion;
        }

        public List<PromotionBean> getPromotionList() {
            return promotionList;
        }

        public void setPromotionList(List<PromotionBean> promotionList) {
            this.promotionList = promotionList;
        }

        public List<PromotionBean.GoodsBean> getSaleOutList() {
            return saleOutList;
        }

        public void setSaleOutList(List<PromotionBean.GoodsBean> saleOutList) {
            this.saleOutList = saleOutList;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isDelEnable() {
            return delEnable;
        }

        public void setDelEnable(boolean delEnable) {
            this.delEnable = delEnable;
        }

        public String getShopIdSkuNo() {
            return shopIdSkuNo;
        }

        public void setShopIdSkuNo(String shopIdSkuNo) {
            this.shopIdSkuNo = shopIdSkuNo;
        }

        /**
         * A promotion group of a shop (promotionType "0" or empty = normal goods), also used for its
         * header and footer rows.
         */
        public static class PromotionBean implements MultiItemEntity {

            /**
             * Text code; "0" and "" both mean normal goods, so a test for only one of them misses
             * the other.
             */
            private String promotionType;
            /**
             * The spelling is part of getPromotionLable and setPromotionLable; GoodsBean has a
             * field of the same name.
             */
            private String promotionLable;
            private String promotionTip;
            /**
             * Text from the server; GoodsBean keeps its own promotionHit for goods rows.
             */
            private String promotionHit;
            private String promotionRule;
            /**
             * Counts and sums as text, e.g. "2" and "18.00"; parse before comparing or adding.
             */
            private String totalSelectedNum;
            private String sumDiscountAmt;
            private String sumSelectedAmt;
            private String sumPromAmt;
            private String sumAmt;
            /**
             * Quantity as text; null when never set.
             */
            private String num;
            private String itemId;
            /**
             * Server flag "Y"/"N" as text, separate from the local boolean checked.
             */
            private String selected;
            /**
             * Null when never set; its entries are the goods rows of this group.
             */
            private List<GoodsBean> goodsList;

            // Row state of the app, not sent by the server.
            private int itemType;
            /**
             * Null until the app copies the owning shop into this row.
             */
            private String shopId;
            private String shopType;
            private String shopIdSkuNo;
            /**
             * Local check state, false until set; independent of the text flag selected.
             */
            private boolean checked;
            /**
             * Text set by the app, null until then.
             */
            private String firstSkuNo;
            private String firstSpuNo;

            /**
             * Empty bean with every field null, 0 or false.
             */
            public PromotionBean() {
            }

            /**
             * Layout key of the group's own row, 0 until setItemType.
             */
            @Override
            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            public String getPromotionType() {
                return promotionType;
            }

            public void setPromotionType(String promotionType) {
                this.promotionType = promotionType;
            }

            public String getPromotionLable() {
                return promotionLable;
            }

            public void setPromotionLable(String promotionLable) {
                this.promotionLable = promotionLable;
            }

            public String getPromotionTip() {
                return promotionTip;
            }

            public void setPromotionTip(String promotionTip) {
                this.promotionTip = promotionTip;
            }

            public String getPromotionHit() {
                return promotionHit;
            }

            public void setPromotionHit(String promotionHit) {
                this.promotionHit = promotionHit;
            }

            public String getPromotionRule() {
                return promotionRule;
            }

            public void setPromotionRule(String promotionRule) {
                this.promotionRule = promotionRule;
            }

            public String getTotalSelectedNum() {
                return totalSelectedNum;
            }

            public void setTotalSelectedNum(String totalSelectedNum) {
                this.totalSelectedNum = totalSelectedNum;
            }

            public String getSumDiscountAmt() {
                return sumDiscountAmt;
            }

            public void setSumDiscountAmt(String sumDiscountAmt) {
                this.sumDiscountAmt = sumDiscountAmt;
            }

            public String getSumSelectedAmt() {
                return sumSelectedAmt;
            }

            public void setSumSelectedAmt(String sumSelectedAmt) {
                this.sumSelectedAmt = sumSelectedAmt;
            }

            public String getSumPromAmt() {
                return sumPromAmt;
            }

            public void setSumPromAmt(String sumPromAmt) {
                this.sumPromAmt = sumPromAmt;
            }

            public String getSumAmt() {
                return sumAmt;
            }

            public void setSumAmt(String sumAmt) {
                this.sumAmt = sumAmt;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getItemId() {
                return itemId;
            }

            public void setItemId(String itemId) {
                this.itemId = itemId;
            }

            public String getSelected() {
                return selected;
            }

            public void setSelected(String selected) {
                this.selected = selected;
            }

            /**
             * Returns the stored list itself; edits through it change this group.
             */
            public List<GoodsBean> getGoodsList() {
                return goodsList;
            }

            public void setGoodsList(List<GoodsBean> goodsList) {
                this.goodsList = goodsList;
            }

            public String getShopId() {
                return shopId;
            }

            public void setShopId(String shopId) {
                this.shopId = shopId;
            }

            public String getShopType() {
                return shopType;
            }

            public void setShopType(String shopType) {
                this.shopType = shopType;
            }

            public String getShopIdSkuNo() {
                return shopIdSkuNo;
            }

            public void setShopIdSkuNo(String shopIdSkuNo) {
                this.shopIdSkuNo = shopIdSkuNo;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public String getFirstSkuNo() {
                return firstSkuNo;
            }

            public void setFirstSkuNo(String firstSkuNo) {
                this.firstSkuNo = firstSkuNo;
            }

            public String getFirstSpuNo() {
                return firstSpuNo;
            }

            public void setFirstSpuNo(String firstSpuNo) {
                this.firstSpuNo = firstSpuNo;
            }

            /**
             * One goods row. selected is the server's "Y"/"N"; seleced is the local check state of
             * the promotion-goods screen.
             */
            public static class GoodsBean implements MultiItemEntity {

                /**
                 * Text id of the cart row; null when never set.
                 */
                private String itemId;
                private String skuNo;
                private String spuNo;
                private String title;
                private String listImgUrl;
                /**
                 * Prices as text, e.g. "9.90" and "12.00"; parse both before comparing, since
                 * string order differs from numeric order.
                 */
                private String price;
                private String oriPrice;
                /**
                 * Counts as text; compare them after parsing, since "10".compareTo("9") is
                 * negative while 10 is larger than 9.
                 */
                private String num;
                private String maxNum;
                private String stockNum;
                /**
                 * state and available are text codes; compare them with equals called on the
                 * constant so null does not throw.
                 */
                private String state;
                private String available;
                /**
                 * Server flag as text; the local check state is the separate boolean seleced, and
                 * neither setter touches the other.
                 */
                private String selected;
                /**
                 * salesType and parentItemId share their names with the AddCartItemReq fields.
                 */
                private String salesType;
                private String parentItemId;
                private String dispatchType;
                private String showUnit;
                private String detailUrl;
                /**
                 * Same type nested, so each entry can hold its own pack and gift lists; walking
                 * them all needs recursion, and each list is null when never set.
                 */
                private List<GoodsBean> packGoodsList;
                private List<GoodsBean> giftGoodsList;

                // Row state of the app, not sent by the server.
                private int itemType;
                /**
                 * The spelling is part of isSeleced and setSeleced, so callers use that name.
                 */
                private boolean seleced;
                /**
                 * Null until the app copies shop details into the goods row.
                 */
                private String shopId;
                private String shopType;
                /**
                 * promotionLable and promotionHit repeat the PromotionBean fields of the same
                 * names on the goods row; null until set.
                 */
                private String promotionLable;
                private String promotionHit;
                /**
                 * Text set by the app, null until then.
                 */
                private String groupItemId;
                /**
                 * Text, not int, unlike packNum below.
                 */
                private String groupNum;
                /**
                 * packItem, packNum and packSku are app fields: false, 0 and null until set.
                 */
                private boolean packItem;
                private int packNum;
                private String packSku;

                public GoodsBean() {
                }

                /**
                 * Layout key of this goods row, 0 until setItemType.
                 */
                @Override
                public int getItemType() {
                    return itemType;
                }

                public void setItemType(int itemType) {
                    this.itemType = itemType;
                }

                public String getItemId() {
                    return itemId;
                }

                public void setItemId(String itemId) {
                    this.itemId = itemId;
                }

                public String getSkuNo() {
                    return skuNo;
                }

                public void setSkuNo(String skuNo) {
                    this.skuNo = skuNo;
                }

                public String getSpuNo() {
                    return spuNo;
                }

                public void setSpuNo(String spuNo) {
                    this.spuNo = spuNo;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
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

                public String getOriPrice() {
                    return oriPrice;
                }

                public void setOriPrice(String oriPrice) {
                    this.oriPrice = oriPrice;
                }

                public String getNum() {
                    return num;
                }

                public void setNum(String num) {
                    this.num = num;
                }

                public String getMaxNum() {
                    return maxNum;
                }

                public void setMaxNum(String maxNum) {
                    this.maxNum = maxNum;
                }

                public String getStockNum() {
                    return stockNum;
                }

                public void setStockNum(String stockNum) {
                    this.stockNum = stockNum;
                }

                public String getState() {
                    return state;
                }

                public void setState(String state) {
                    this.state = state;
                }

                public String getAvailable() {
                    return available;
                }

                public void setAvailable(String available) {
                    this.available = available;
                }

                public String getSelected() {
                    return selected;
                }

                public void setSelected(String selected) {
                    this.selected = selected;
                }

                public String getSalesType() {
                    return salesType;
                }

                public void setSalesType(String salesType) {
                    this.salesType = salesType;
                }

                public String getParentItemId() {
                    return parentItemId;
                }

                public void setParentItemId(String parentItemId) {
                    this.parentItemId = parentItemId;
                }

                public String getDispatchType() {
                    return dispatchType;
                }

                public void setDispatchType(String dispatchType) {
                    this.dispatchType = dispatchType;
                }

                public String getShowUnit() {
                    return showUnit;
                }

                public void setShowUnit(String showUnit) {
                    this.showUnit = showUnit;
                }

                public String getDetailUrl() {
                    return detailUrl;
                }

                public void setDetailUrl(String detailUrl) {
                    this.detailUrl = detailUrl;
                }

                /**
                 * Returns null when never set; check before iterating.
                 */
                public List<GoodsBean> getPackGoodsList() {
                    return packGoodsList;
                }

                public void setPackGoodsList(List<GoodsBean> packGoodsList) {
                    this.packGoodsList = packGoodsList;
                }

                public List<GoodsBean> getGiftGoodsList() {
                    return giftGoodsList;
                }

                public void setGiftGoodsList(List<GoodsBean> giftGoodsList) {
                    this.giftGoodsList = giftGoodsList;
                }

                public boolean isSeleced() {
                    return seleced;
                }

                public void setSeleced(boolean seleced) {
                    this.seleced = seleced;
                }

                public String getShopId() {
                    return shopId;
                }

                public void setShopId(String shopId) {
                    this.shopId = shopId;
                }

                public String getShopType() {
                    return shopType;
                }

                public void setShopType(String shopType) {
                    this.shopType = shopType;
                }

                public String getPromotionLable() {
                    return promotionLable;
                }

                public void setPromotionLable(String promotionLable) {
                    this.promotionLable = promotionLable;
                }

                public String getPromotionHit() {
                    return promotionHit;
                }

                public void setPromotionHit(String promotionHit) {
                    this.promotionHit = promotionHit;
                }

                public String getGroupItemId() {
                    return groupItemId;
                }

                public void setGroupItemId(String groupItemId) {
                    this.groupItemId = groupItemId;
                }

                public String getGroupNum() {
                    return groupNum;
                }

                public void setGroupNum(String groupNum) {
                    this.groupNum = groupNum;
                }

                public boolean isPackItem() {
                    return packItem;
                }

                public void setPackItem(boolean packItem) {
                    this.packItem = packItem;
                }

                public int getPackNum() {
                    return packNum;
                }

                public void setPackNum(int packNum) {
                    this.packNum = packNum;
                }

                public String getPackSku() {
                    return packSku;
                }

                public void setPackSku(String packSku) {
                    this.packSku = packSku;
                }
            }
        }
    }
}
