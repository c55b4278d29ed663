/*
 * Goods card for ScrollableGoodsViewHolder's horizontal strip; all binding comes from
 * BaseGoodsItemViewHolder, and only the layout is chosen here.
 */
package com.brilevel.bnmall.ui.mainscreen.homepage.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import com.brilevel.bnmall.R;

public class ScrollableGoodsItemViewHolder extends BaseGoodsItemViewHolder {

    public ScrollableGoodsItemViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_home_page_scrollable_goods_item);
    }
}
