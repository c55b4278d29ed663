/*
 * Request for the cart coupon list; queryMode selects which coupons are returned.
 */
package com.brilevel.bnmall.model.shoppingcar;

import com.brilevel.bnmall.model.ReqBaseModel;

/**
 * 描述:购物车获取优惠券列表
 */

public class ReqCouponModel extends ReqBaseModel {
    public String queryMode;// 0：查询全部优惠券 1：查询可用优惠券
}
