package com.brilevel.bnmall.model.shoppingcar;

import com.brilevel.bnmall.model.RespBaseModel;

import java.util.List;

/**
 * Coupons of the user (intf-mkt-sales.queryCoupons); only the count is shown.
 */
public class RespCouponInfo extends RespBaseModel {

    private List<CouponModel> coupons;

    public List<CouponModel> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<CouponModel> coupons) {
        this.coupons = coupons;
    }
}
