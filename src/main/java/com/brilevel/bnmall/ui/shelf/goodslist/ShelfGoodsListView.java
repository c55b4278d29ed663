/*
 * Callbacks the presenter uses to hand a page of goods to the screen and toggle its empty state.
 */
package com.brilevel.bnmall.ui.shelf.goodslist;

import com.brilevel.bnmall.ui.BaseView;
import com.brilevel.bnmall.ui.shelf.utils.ShelfListItem;

import java.util.List;

public interface ShelfGoodsListView extends BaseView {

    void showGoodsList(List<ShelfListItem> goodsList);

    void showEmpty(boolean show);
}
