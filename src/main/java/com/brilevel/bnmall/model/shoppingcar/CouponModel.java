/*
 * Empty class with no fields or methods, so it holds no data.
 */
package com.brilevel.bnmall.model.shoppingcar;

public class CouponModel {
}
