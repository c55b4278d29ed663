/*
 * Lets the home page list show items whose module type is "activityGoods" with
 * ActivityGoodsViewHolder, by passing that holder class to the base delegate.
 */
package com.brilevel.bnmall.ui.mainscreen.homepage.delegate;

import android.content.Context;
import android.support.annotation.NonNull;

import com.brilevel.bnmall.model.mainscreen.ResponseHomePageStorageQry.DatasBean;
import com.brilevel.bnmall.recyclerview.delegate.BaseAdapterDelegate;
import com.brilevel.bnmall.ui.mainscreen.homepage.viewholder.ActivityGoodsViewHolder;

import java.util.List;

public class ActivityGoodsAdapterDelegate extends BaseAdapterDelegate<DatasBean>{


    public ActivityGoodsAdapterDelegate(Context context) {
        super(context, ActivityGoodsViewHolder.class);
    }

    @Override
    protected boolean isForViewType(@NonNull List<DatasBean> items, int position) {
        // Exact, case-sensitive match; because equals is called on the literal, a null module type
        // returns false instead of throwing.
        return "activityGoods".equals(items.get(position).getModuleType());
    }
}
