/*
 * One goods entry in the search results, with prices, unit, stock, image and detail links, an
 * optional promotion and per-SKU attributes. Prices are strings, while stock is a double.
 * ActivityItem carries @Keep, so code shrinking must not remove or rename it. skuAttrs is typed as
 * Object, so its structure is whatever the deserializer produces.
 */
package com.brilevel.bnmall.model.search;

import android.support.annotation.Keep;

import java.util.List;

public class SearchGoodsInfo {

    public String spuNo;

    /**
     * 折扣
     */
    public String disCountDesc;

    public String dispatchType;

    /**
     * 无会员售价
     */
    public String noMemberPrice;

    public String spuName;

    /**
     * 商品单位
     */
    public String showUnit;

    public ActivityItem activity;

    public String detailUrl;

    public String salesPrice;
    public String memberPrice;

    /**
     * 商品图
     */
    public String listImgUrl;

    public double stock;
    public List<SkuStoreAttr> skuStoreAttrList;

    /**
     * 介绍
     */
    public String introduction;

    @Keep
    public static class ActivityItem {

        public String cornerImgurl;
        public String endDate;
        public String promDesc;
        public String promNo;
        public String promType;
        public String salesAmount;
        public String startDate;
    }

    public static class SkuStoreAttr {

        public String skuNo;
        public Object skuAttrs;
    }
}
