/*
 * Picks home page items whose module type is "banner" and hands BannerViewHolder to the base
 * delegate to show them.
 */
package com.brilevel.bnmall.ui.mainscreen.homepage.delegate;

import android.content.Context;
import android.support.annotation.NonNull;

import com.brilevel.bnmall.model.mainscreen.ResponseHomePageStorageQry.DatasBean;
import com.brilevel.bnmall.recyclerview.delegate.BaseAdapterDelegate;
import com.brilevel.bnmall.ui.mainscreen.homepage.viewholder.BannerViewHolder;

import java.util.List;

public class BannerAdapterDelegate extends BaseAdapterDelegate<DatasBean>{

    public BannerAdapterDelegate(Context context) {
        super(context, BannerViewHolder.class);
    }

    @Override
    protected boolean isForViewType(@NonNull List<DatasBean> items, int position) {
        // Case-sensitive match on the literal, so "Banner" is not claimed and a null module type
        // returns false.
        return "banner".equals(items.get(position).getModuleType());
    }
}
