/*
 * Result of a third-party bind: cart size, phone, store number and an access token, held in
 * private fields behind getters and setters.
 */
package com.brilevel.bnmall.model.authentication;

import com.brilevel.bnmall.model.RespBaseModel;

public class RespThirdBindModel extends RespBaseModel {
    /**
     * Cart size is stored as a string, so it must be parsed before any arithmetic.
     */
    private String cartSize;
    private String phone;
    private String storeNo;
    private String accessToken;

    public String getCartSize() {
        return cartSize;
    }

    public void setCartSize(String cartSize) {
        this.cartSize = cartSize;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getStoreNo() {
        return storeNo;
    }

    public void setStoreNo(String storeNo) {
        this.storeNo = storeNo;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
