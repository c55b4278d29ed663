/*
 * Screen operations for the shelf: show the first and second class lists, toggle the no-store
 * notice, and select a first class by number.
 */
package com.brilevel.bnmall.ui.shelf;

import com.brilevel.bnmall.model.goods.RspGoodsClass;
import com.brilevel.bnmall.ui.BaseView;

import java.util.List;

interface ShelfView extends BaseView {
	void showFirstClassList(List<RspGoodsClass.ShelfCLassItem> items);
	void showSecondClassList(List<RspGoodsClass.ShelfCLassItem> items);
    void showNoStore(boolean no);
    void setCurrentFirstClass(String firstClassNo);
}
