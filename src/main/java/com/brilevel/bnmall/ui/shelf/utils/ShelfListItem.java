/*
 * Plain data holder for one goods row on a shelf list, with optional promotion details and a list
 * of sku attribute entries; prices, amounts and dates are kept as strings.
 */
package com.brilevel.bnmall.ui.shelf.utils;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class ShelfListItem {
    public String dispatchType;
    public String introduction;
    public String noMemberPrice;
    public String memberPrice;
    public String skuNo;
    public double stock;
    public String disCountDesc;
    public String spuNo;
    public String spuName;
    public String detailUrl;
    /**
     * transient means serializers that honor the modifier skip this count.
     */
    public transient int cartNumber;

    public String salesPrice;
    public String showUnit;
    public String listImgUrl;

    public ActivityItem activity;
    public List<SkuStoreAttr> skuStoreAttrList;


    @Keep
    public static class ActivityItem {
        public String promNo;
        public String promType;

        public String cornerImgurl;
        public String endDate;
        public String startDate;
        public String groupType;
        public String groupNumA;
        public String groupNumB;
        public String groupNumC;
        public String promDesc;
        public String salesAmount;
    }

    @Keep
    public static class SkuStoreAttr {

        public String skuNo;
        public String skuAttrs;
    }

}
