/*
 * Shelf screen constants: ENABLE_SCROLL_EXPAND evaluates to false, and the sort states are
 * distinct ints 0 to 2.
 */
package com.brilevel.bnmall.ui.shelf;

public class ShelfConstants {
    //判断是否一直为展开状态
    public static final boolean ENABLE_SCROLL_EXPAND = !true;

    //展开
    public static final int SORT_STATE_EXPAND = 0;
    //动画中
    public static final int SORT_STATE_ANIMATING = 1;
    //收起
    public static final int SORT_STATE_PACKED = 2;
}
