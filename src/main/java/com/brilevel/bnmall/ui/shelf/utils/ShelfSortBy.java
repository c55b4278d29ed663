/*
 * Sort choices for the shelf list, each pairing a display label with an order property code and a
 * direction.
 */
package com.brilevel.bnmall.ui.shelf.utils;

public enum ShelfSortBy {
    Sales("销量排序", "2", "desc"),
    /**
     * The two price entries share one property code and differ only in direction.
     */
    Price_ACE("价格从低到高", "1", "asc"),
    Price_DESC("价格从高到低", "1", "desc");


    private String text;
    public String orderProp;
    public String orderType;

    ShelfSortBy(String text, String prop, String type) {
        this.text = text;
        orderProp = prop;
        orderType = type;
    }

    public String getText() {
        return text;
    }
}
