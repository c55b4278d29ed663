/*
 * Picks home page items whose module type is "goods" and hands GoodsViewHolder to the base
 * delegate to show them.
 */
package com.brilevel.bnmall.ui.mainscreen.homepage.delegate;

import android.content.Context;
import android.support.annotation.NonNull;

import com.brilevel.bnmall.model.mainscreen.ResponseHomePageStorageQry.DatasBean;
import com.brilevel.bnmall.recyclerview.delegate.BaseAdapterDelegate;
import com.brilevel.bnmall.ui.mainscreen.homepage.viewholder.GoodsViewHolder;

import java.util.List;

public class GoodsAdapterDelegate extends BaseAdapterDelegate<DatasBean> {

    public GoodsAdapterDelegate(Context context) {
        super(context, GoodsViewHolder.class);
    }

    @Override
    protected boolean isForViewType(@NonNull List<DatasBean> items, int position) {
        // Matches only the exact string "goods"; for example "promGoods" is left to its own
        // delegate, and null gives false.
        return "goods".equals(items.get(position).getModuleType());
    }
}
