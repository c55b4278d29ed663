package com.brilevel.bnmall.model.hybrid;

/**
 * Every value arrives as a string, including coordinates and the cart count.
 */
public class UpdateStoreModel {
    // 区域码
    public String adcode;
    // 经度
    public String longitude;
    // 纬度
    public String latitude;
    // 街道
    public String street;
    // 购物车商品数量
    public String cartNum;
    // 联系人ID
    public String contactId;
}
