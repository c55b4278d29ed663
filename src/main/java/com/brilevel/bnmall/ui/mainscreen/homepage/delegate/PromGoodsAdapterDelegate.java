/*
 * Picks home page items whose module type is "promGoods" and hands PromGoodsViewHolder to the base
 * delegate to show them.
 */
package com.brilevel.bnmall.ui.mainscreen.homepage.delegate;

import android.content.Context;
import android.support.annotation.NonNull;

import com.brilevel.bnmall.model.mainscreen.ResponseHomePageStorageQry.DatasBean;
import com.brilevel.bnmall.recyclerview.delegate.BaseAdapterDelegate;
import com.brilevel.bnmall.ui.mainscreen.homepage.viewholder.PromGoodsViewHolder;

import java.util.List;

public class PromGoodsAdapterDelegate extends BaseAdapterDelegate<DatasBean> {

    public PromGoodsAdapterDelegate(Context context) {
        super(context, PromGoodsViewHolder.class);
    }

    @Override
    protected boolean isForViewType(@NonNull List<DatasBean> items, int position) {
        // Exact, case-sensitive match on "promGoods"; a plain "goods" item is not claimed, and
        // null gives false.
        return "promGoods".equals(items.get(position).getModuleType());
    }
}
