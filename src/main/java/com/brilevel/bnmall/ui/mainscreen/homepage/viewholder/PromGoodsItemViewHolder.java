/*
 * Goods row used by PromGoodsViewHolder's list; it adds nothing to
 * BaseActivityGoodsItemViewHolder, which supplies its layout and binding.
 */
package com.brilevel.bnmall.ui.mainscreen.homepage.viewholder;

import android.content.Context;
import android.view.ViewGroup;

public class PromGoodsItemViewHolder extends BaseActivityGoodsItemViewHolder {

    public PromGoodsItemViewHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }
}
