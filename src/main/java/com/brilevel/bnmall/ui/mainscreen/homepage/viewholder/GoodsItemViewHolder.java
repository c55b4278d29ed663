/*
 * Goods tile for the home page grid. It supplies item_home_page_goods_item and inherits all
 * binding and click handling from BaseGoodsItemViewHolder.
 */
package com.brilevel.bnmall.ui.mainscreen.homepage.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import com.brilevel.bnmall.R;

public class GoodsItemViewHolder extends BaseGoodsItemViewHolder {


    public GoodsItemViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_home_page_goods_item);
    }

}
