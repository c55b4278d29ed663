/*
 * Result of a store lookup: the nearby stores, the position of the one that delivers here and the
 * cart badge count. StoreBean rows are Serializable so a chosen store can be put in an Intent.
 */
package com.brilevel.bnmall.model.mainscreen;

import com.brilevel.bnmall.model.RespBaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * Stores near a position (intf-login.queryStoreAndSwitch, intf-login.queryStore). index is the
 * position in list of the store that delivers here, negative when none does; cartSize is the cart
 * badge.
 */
public class ResponseQueryStoreAndSwitch extends RespBaseModel {

    /**
     * Primitive, so 0 when never set, which is also a valid count.
     */
    private int cartSize;
    /**
     * Also 0 when never set, which is a valid position; before list.get(index), check index >= 0
     * and index < list.size(), e.g. index 2 with a two-store list is out of range.
     */
    private int index;
    /**
     * Null when never set; an empty list makes every non-negative index out of range.
     */
    private List<StoreBean> list;

    public int getCartSize() {
        return cartSize;
    }

    public void setCartSize(int cartSize) {
        this.cartSize = cartSize;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public List<StoreBean> getList() {
        return list;
    }

    public void setList(List<StoreBean> list) {
        this.list = list;
    }

    /**
     * One store; Serializable because it travels in Intent extras. distance is in metres.
     */
    public static class StoreBean implements Serializable {

        /**
         * Text key of the store, used together with storeType.
         */
        private String storeNo;
        private String storeType;
        private String storeName;
        private String storeImageUrl;
        private String storeTypeUrL;
        /**
         * Double in metres, e.g. 1250.0 for 1.25 km; any rounding for display is left to callers.
         */
        private double distance;
        private String address;
        private String telephone;
        /**
         * Primitive, so false until set; nothing here keeps only one store selected.
         */
        private boolean selected;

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

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getStoreImageUrl() {
            return storeImageUrl;
        }

        public void setStoreImageUrl(String storeImageUrl) {
            this.storeImageUrl = storeImageUrl;
        }

        public String getStoreTypeUrL() {
            return storeTypeUrL;
        }

        public void setStoreTypeUrL(String storeTypeUrL) {
            this.storeTypeUrL = storeTypeUrL;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
