/*
 * Picks home page items whose module type is "scrollableGoods" and hands ScrollableGoodsViewHolder
 * to the base delegate to show them.
 */
package com.brilevel.bnmall.ui.mainscreen.homepage.delegate;

import android.content.Context;
import android.support.annotation.NonNull;

import com.brilevel.bnmall.model.mainscreen.ResponseHomePageStorageQry.DatasBean;
import com.brilevel.bnmall.recyclerview.delegate.BaseAdapterDelegate;
import com.brilevel.bnmall.ui.mainscreen.homepage.viewholder.ScrollableGoodsViewHolder;

import java.util.List;

public class ScrollableGoodsAdapterDelegate extends BaseAdapterDelegate<DatasBean>{

    public ScrollableGoodsAdapterDelegate(Context context) {
        super(context, ScrollableGoodsViewHolder.class);
    }

    @Override
    protected boolean isForViewType(@NonNull List<DatasBean> items, int position) {
        // Case-sensitive literal match: "scrollablegoods" or "goods" are not claimed here, and a
        // null module type returns false.
        return "scrollableGoods".equals(items.get(position).getModuleType());
    }
}
