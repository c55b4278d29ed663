/*
 * Holds a cart response as a tree of plain beans: the response wraps one CartInfoBean, which
 * carries cart-wide totals, shop and selection state, an optional add-on-purchase promotion and a
 * list of promotion groups. Each promotion group carries its own goods list and subtotals. The
 * add-on promotion lists GoodsListBean entries with price, stock and selection fields. Every
 * scalar, including amounts, counts and flags, is held as a String, so callers parse numbers and
 * compare flags themselves. All getters except two promotion-group getters hand back exactly what
 * was set, null included, and the graph is filled through the setters before it is read.
 */
package com.brilevel.bnmall.model.shoppingcar;

import com.brilevel.bnmall.model.RespBaseModel;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * The response adds just cartInfo; anything else a caller reads comes from RespBaseModel.
 */
public class RespQrCartModel extends RespBaseModel
{
    /**
     * Stays null until setCartInfo runs, so code walking the cart must check it before reading any
     * total or list.
     */
    private CartInfoBean cartInfo;

    public CartInfoBean getCartInfo() {
        return cartInfo;
    }

    public void setCartInfo(CartInfoBean cartInfo) {
        this.cartInfo = cartInfo;
    }

    /**
     * Cart-wide summary holding totals and selection figures, the shop the cart belongs to, an
     * optional add-on-purchase promotion and the promotion groups that hold the goods. Every
     * scalar is a String as received, with no parsing or range checks.
     */
    public static class CartInfoBean {
        //        加价购促销
        private AddBuyPromotionBean addBuyPromotion;
        //        是否全选
        private String allSelected;
        private String cartHashId;
        private String cartId;
        /**
         * cartNum and maxCartNum are both text, so comparing them as strings misorders values: "9"
         * sorts after "10". Parse both to numbers before comparing them.
         */
        private String cartNum;
        //        用户所属部门
        private String deptId;
        //        设备号
        private String deviceId;
        //        是否有分包信息
        @JsonIgnoreProperties(ignoreUnknown = true)
        private String hasPackage;
        /**
         * The JSON key isEmpty binds through getIsEmpty and setIsEmpty. The value is text, not a
         * boolean, so test it by string comparison.
         */
        private String isEmpty;
        //        sku种类上限
        private String  maxCartNum;
        //        选中的总金额
        private String selectedTotalAmt;
        //        选中的优惠金额
        private String selectedTotalDiscount;
        //        选中的sku数量
        private String selectedTotalNum;
        //        选中的实际需要支付的总额
        private String selectedTotalRealAmt;
        //        门店id
        private String shopId;
        //        门店名称
        private String shopName;
        //        门店类型
        private String shopType;
        //        总金额（未计算优惠）
        private String totalAmt;
        //        sku总数量
        private String totalNum;
        private String umNo;
        /**
         * Promotion groups, each with its own goods list and subtotals. It stays null when never
         * set, so iterate only after a null check.
         */
        private List<PromotionListBean> promotionList;
        /**
         * Declared with a wildcard element type, so the entries have no bean type here and callers
         * must inspect or cast each element.
         */
        private List<?> saleOutList;

        /**
         * Returns null when no add-on promotion was set. Otherwise it returns the same stored
         * object each time, so edits through it change this cart.
         */
        public AddBuyPromotionBean getAddBuyPromotion() {
            return addBuyPromotion;
        }

        public void setAddBuyPromotion(AddBuyPromotionBean addBuyPromotion) {
            this.addBuyPromotion = addBuyPromotion;
        }

        public String getAllSelected() {
            return allSelected;
        }

        public void setAllSelected(String allSelected) {
            this.allSelected = allSelected;
        }

        public String getCartHashId() {
            return cartHashId;
        }

        public void setCartHashId(String cartHashId) {
            this.cartHashId = cartHashId;
        }

        public String getCartId() {
            return cartId;
        }

        public void setCartId(String cartId) {
            this.cartId = cartId;
        }

        public String getCartNum() {
            return cartNum;
        }

        public void setCartNum(String cartNum) {
            this.cartNum = cartNum;
        }

        public String getDeptId() {
            return deptId;
        }

        public void setDeptId(String deptId) {
            this.deptId = deptId;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getHasPackage() {
            return hasPackage;
        }

        public void setHasPackage(String hasPackage) {
            this.hasPackage = hasPackage;
        }

        public String getIsEmpty() {
            return isEmpty;
        }

        public void setIsEmpty(String isEmpty) {
            this.isEmpty = isEmpty;
        }

        public String getMaxCartNum() {
            return maxCartNum;
        }

        public void setMaxCartNum(String maxCartNum) {
            this.maxCartNum = maxCartNum;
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

        /**
         * selectedTotalAmt, selectedTotalDiscount and selectedTotalRealAmt are stored separately.
         * Nothing here checks that amount minus discount equals the real amount, so read each
         * value as sent.
         */
        public String getSelectedTotalRealAmt() {
            return selectedTotalRealAmt;
        }

        public void setSelectedTotalRealAmt(String selectedTotalRealAmt) {
            this.selectedTotalRealAmt = selectedTotalRealAmt;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getShopType() {
            return shopType;
        }

        public void setShopType(String shopType) {
            this.shopType = shopType;
        }

        public String getTotalAmt() {
            return totalAmt;
        }

        public void setTotalAmt(String totalAmt) {
            this.totalAmt = totalAmt;
        }

        public String getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(String totalNum) {
            this.totalNum = totalNum;
        }

        public String getUmNo() {
            return umNo;
        }

        public void setUmNo(String umNo) {
            this.umNo = umNo;
        }

        /**
         * Hands back the stored list itself rather than a copy, so adding or removing groups
         * through it alters this bean.
         */
        public List<PromotionListBean> getPromotionList() {
            return promotionList;
        }

        public void setPromotionList(List<PromotionListBean> promotionList) {
            this.promotionList = promotionList;
        }

        /**
         * Elements come back typed only as Object because of the wildcard.
         */
        public List<?> getSaleOutList() {
            return saleOutList;
        }

        public void setSaleOutList(List<?> saleOutList) {
            this.saleOutList = saleOutList;
        }


        /**
         * One promotion group: the promotion's texts and rule, its subtotals, and the goods it
         * covers.
         */
        public static class PromotionListBean {

            /**
             * num and sumPromAmt are plain text with no parsing. sumPromAmt is held apart from
             * sumDiscountAmt below, and nothing links the two.
             */
            private String num;
            private String sumPromAmt;
            /**
             * Starts as an empty string, so a group built without itemId reads "" rather than
             * null. The setter stores whatever it receives, null included, which overrides that
             * default.
             */
            @JsonIgnoreProperties(ignoreUnknown = true)
            private String itemId = "";

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getSumPromAmt() {
                return sumPromAmt;
            }

            public void setSumPromAmt(String sumPromAmt) {
                this.sumPromAmt = sumPromAmt;
            }

            public String getItemId() {
                return itemId;
            }

            public void setItemId(String itemId) {
                this.itemId = itemId;
            }

            /**
             * These fields share names with AddBuyPromotionBean's, but here the tip and label
             * getters substitute "" for null while the rest return raw values.
             */
            private String promotionHit;
            private String promotionLable;
            private String promotionRule;
            private String promotionTip;
            private String promotionType;
            private String sumDiscountAmt;
            private String sumSelectedAmt;
            private String totalSelectedNum;

            /**
             * Goods in this group, typed as CartGoodsItem rather than the GoodsListBean used by
             * the add-on promotion. It is null until set.
             */
            private List<CartGoodsItem> goodsList;

            /**
             * Maps null to "", so a group with no tip yields an empty string instead of null. The
             * field itself can still hold null after setPromotionTip(null).
             */
            public String getPromotionTip() {
                return null == promotionTip ? "" : promotionTip;
            }

            public void setPromotionTip(String promotionTip) {
                this.promotionTip = promotionTip;
            }

            /**
             * Follows the same null-to-empty rule as the tip. The Lable spelling fixes the JSON
             * key as promotionLable, so renaming the field and these accessors changes which key
             * binds.
             */
            public String getPromotionLable() {
                return null == promotionLable ? "" : promotionLable;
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

            public String getPromotionRule() {
                return promotionRule;
            }

            public void setPromotionRule(String promotionRule) {
                this.promotionRule = promotionRule;
            }

            public String getPromotionType() {
                return promotionType;
            }

            public void setPromotionType(String promotionType) {
                this.promotionType = promotionType;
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

            public String getTotalSelectedNum() {
                return totalSelectedNum;
            }

            public void setTotalSelectedNum(String totalSelectedNum) {
                this.totalSelectedNum = totalSelectedNum;
            }

            /**
             * Returns the stored list, so changes made through it affect this group.
             */
            public List<CartGoodsItem> getGoodsList() {
                return goodsList;
            }

            public void setGoodsList(List<CartGoodsItem> goodsList) {
                this.goodsList = goodsList;
            }

        }

        /**
         * Add-on-purchase promotion with the same fields as a promotion group. Its goods are
         * GoodsListBean entries, and every getter returns the stored value as is, null included.
         */
        public static class AddBuyPromotionBean {

            private String promotionHit;
            private String promotionLable;
            private String promotionRule;
            private String promotionTip;
            private String promotionType;
            private String sumDiscountAmt;
            private String sumSelectedAmt;
            private String totalSelectedNum;
            private List<GoodsListBean> goodsList;

            public String getPromotionHit() {
                return promotionHit;
            }

            public void setPromotionHit(String promotionHit) {
                this.promotionHit = promotionHit;
            }

            /**
             * Unlike the promotion-group version, this returns null when no label was set, so
             * display code must handle null here.
             */
            public String getPromotionLable() {
                return promotionLable;
            }

            public void setPromotionLable(String promotionLable) {
                this.promotionLable = promotionLable;
            }

            public String getPromotionRule() {
                return promotionRule;
            }

            public void setPromotionRule(String promotionRule) {
                this.promotionRule = promotionRule;
            }

            /**
             * Also returns null when unset; there is no empty-string fallback in this class.
             */
            public String getPromotionTip() {
                return promotionTip;
            }

            public void setPromotionTip(String promotionTip) {
                this.promotionTip = promotionTip;
            }

            public String getPromotionType() {
                return promotionType;
            }

            public void setPromotionType(String promotionType) {
                this.promotionType = promotionType;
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

            public String getTotalSelectedNum() {
                return totalSelectedNum;
            }

            public void setTotalSelectedNum(String totalSelectedNum) {
                this.totalSelectedNum = totalSelectedNum;
            }

            /**
             * Null until set; the list is returned without copying.
             */
            public List<GoodsListBean> getGoodsList() {
                return goodsList;
            }

            public void setGoodsList(List<GoodsListBean> goodsList) {
                this.goodsList = goodsList;
            }

            /**
             * One goods line in the add-on promotion. Every field, including prices, counts and
             * flags, is text as received.
             */
            public static class GoodsListBean {

                /**
                 * available, selected and state are flags kept as strings. No boolean conversion
                 * happens here, so compare them as text.
                 */
                private String available;
                private String itemId;
                /**
                 * maxNum, num and stockNum are text, so arithmetic needs parsing first: "2" + "3"
                 * in Java gives "23", not 5.
                 */
                private String maxNum;
                private String num;
                /**
                 * oriPrice and price are text amounts. Parsing them with BigDecimal, for example
                 * new BigDecimal("12.50"), keeps the cents exact, where double could round.
                 */
                private String oriPrice;
                private String price;
                private String salesType;
                private String selected;
                private String showUnit;
                private String skuNo;
                private String spCode;
                private String spuNo;
                private String state;
                private String stockNum;
                private String title;

                public String getAvailable() {
                    return available;
                }

                public void setAvailable(String available) {
                    this.available = available;
                }

                public String getItemId() {
                    return itemId;
                }

                public void setItemId(String itemId) {
                    this.itemId = itemId;
                }

                public String getMaxNum() {
                    return maxNum;
                }

                public void setMaxNum(String maxNum) {
                    this.maxNum = maxNum;
                }

                public String getNum() {
                    return num;
                }

                public void setNum(String num) {
                    this.num = num;
                }

                public String getOriPrice() {
                    return oriPrice;
                }

                public void setOriPrice(String oriPrice) {
                    this.oriPrice = oriPrice;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getSalesType() {
                    return salesType;
                }

                public void setSalesType(String salesType) {
                    this.salesType = salesType;
                }

                public String getSelected() {
                    return selected;
                }

                public void setSelected(String selected) {
                    this.selected = selected;
                }

                public String getShowUnit() {
                    return showUnit;
                }

                public void setShowUnit(String showUnit) {
                    this.showUnit = showUnit;
                }

                public String getSkuNo() {
                    return skuNo;
                }

                public void setSkuNo(String skuNo) {
                    this.skuNo = skuNo;
                }

                public String getSpCode() {
                    return spCode;
                }

                public void setSpCode(String spCode) {
                    this.spCode = spCode;
                }

                public String getSpuNo() {
                    return spuNo;
                }

                public void setSpuNo(String spuNo) {
                    this.spuNo = spuNo;
                }

                public String getState() {
                    return state;
                }

                public void setState(String state) {
                    this.state = state;
                }

                /**
                 * Returns stock as the raw string. A missing value reads null, so parse it only
                 * after a null check.
                 */
                public String getStockNum() {
                    return stockNum;
                }

                public void setStockNum(String stockNum) {
                    this.stockNum = stockNum;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }
        }

    }
}
