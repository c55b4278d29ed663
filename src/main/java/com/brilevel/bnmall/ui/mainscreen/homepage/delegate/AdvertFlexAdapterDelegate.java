/*
 * Claims home page items whose module type is "advertFlex" and gives the base delegate
 * AdvertFlexViewHolder to show them.
 */
package com.brilevel.bnmall.ui.mainscreen.homepage.delegate;

import android.content.Context;
import android.support.annotation.NonNull;

import com.brilevel.bnmall.model.mainscreen.ResponseHomePageStorageQry.DatasBean;
import com.brilevel.bnmall.recyclerview.delegate.BaseAdapterDelegate;
import com.brilevel.bnmall.ui.mainscreen.homepage.viewholder.AdvertFlexViewHolder;

import java.util.List;

public class AdvertFlexAdapterDelegate extends BaseAdapterDelegate<DatasBean> {

    public AdvertFlexAdapterDelegate(Context context) {
        super(context, AdvertFlexViewHolder.class);
    }

    @Override
    protected boolean isForViewType(@NonNull List<DatasBean> items, int position) {
        // Case-sensitive comparison on the literal: "advertflex" would not match, and a null
        // module type yields false.
        return "advertFlex".equals(items.get(position).getModuleType());
    }
}
