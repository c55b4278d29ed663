/*
 * Holds the string keys that name home page module view types, and a check that tells whether a
 * given key is one of them.
 */
package com.brilevel.bnmall.ui.mainscreen.homepage.model;

public class HomePageModel {

    /**
     * Each constant is compared by value in isOtherType, so adding a type means adding it to that
     * chain as well.
     */
    public static final String VIEW_TYPE_BANNER = "banner";
    public static final String VIEW_TYPE_ICON_BANNER = "iconBanner";
    public static final String VIEW_TYPE_GOODS = "goods";
    public static final String VIEW_TYPE_ADVERT_FLEX = "advertFlex";
    public static final String VIEW_TYPE_SEARCH_BAR = "searchbar";
    public static final String VIEW_TYPE_ADVERT_TWO_ROW = "advertTwoRow";
    public static final String VIEW_TYPE_SECTION_TITLE = "sectionTitle";
    public static final String VIEW_TYPE_SCROLLABLE_GOODS = "scrollableGoods";
    public static final String VIEW_TYPE_PROM_GOODS = "promGoods";
    public static final String VIEW_TYPE_AD_GOODS = "activityGoods";
    public static final String VIEW_TYPE_SCANNER = "scanner";
    public static final String VIEW_TYPE_ACTIVITY_GOODS = "activityGoods";

    /**
     * Returns true only when viewType equals none of the constants, e.g. "banner" gives false and
     * "video" gives true; since String.equals(null) is false, a null viewType also gives true, so
     * callers need not null-check first.
     */
    public static boolean isOtherType(String viewType) {
        return !VIEW_TYPE_BANNER.equals(viewType)
                && !VIEW_TYPE_ICON_BANNER.equals(viewType)
                && !VIEW_TYPE_GOODS.equals(viewType)
                && !VIEW_TYPE_ADVERT_FLEX.equals(viewType)
                && !VIEW_TYPE_SEARCH_BAR.equals(viewType)
                && !VIEW_TYPE_ADVERT_TWO_ROW.equals(viewType)
                && !VIEW_TYPE_SECTION_TITLE.equals(viewType)
                && !VIEW_TYPE_SCROLLABLE_GOODS.equals(viewType)
                && !VIEW_TYPE_PROM_GOODS.equals(viewType)
                && !VIEW_TYPE_AD_GOODS.equals(viewType)
                && !VIEW_TYPE_SCANNER.equals(viewType)
                && !VIEW_TYPE_ACTIVITY_GOODS.equals(viewType);

    }
}
