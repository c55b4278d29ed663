/*
 * Claims home page items whose module type is "activityGoods" and gives the base delegate
 * AdvertGoodsViewHolder to show them.
 */
package com.brilevel.bnmall.ui.mainscreen.homepage.delegate;

import android.content.Context;
import android.support.annotation.NonNull;

import com.brilevel.bnmall.model.mainscreen.ResponseHomePageStorageQry.DatasBean;
import com.brilevel.bnmall.recyclerview.delegate.BaseAdapterDelegate;
import com.brilevel.bnmall.ui.mainscreen.homepage.viewholder.AdvertGoodsViewHolder;

import java.util.List;

public class AdvertGoodsAdapterDelegate extends BaseAdapterDelegate<DatasBean>{


    public AdvertGoodsAdapterDelegate(Context context) {
        super(context, AdvertGoodsViewHolder.class);
    }

    @Override
    protected boolean isForViewType(@NonNull List<DatasBean> items, int position) {
        // True only for the exact string "activityGoods"; a null module type gives false because
        // equals is called on the literal.
        return "activityGoods".equals(items.get(position).getModuleType());
    }
}
