/*
 * Picks home page items whose module type is "searchbar" and hands SearchBarViewHolder to the base
 * delegate to show them.
 */
package com.brilevel.bnmall.ui.mainscreen.homepage.delegate;

import android.content.Context;
import android.support.annotation.NonNull;

import com.brilevel.bnmall.model.mainscreen.ResponseHomePageStorageQry.DatasBean;
import com.brilevel.bnmall.recyclerview.delegate.BaseAdapterDelegate;
import com.brilevel.bnmall.ui.mainscreen.homepage.viewholder.SearchBarViewHolder;

import java.util.List;

public class SearchBarAdapterDelegate extends BaseAdapterDelegate<DatasBean>{

    public SearchBarAdapterDelegate(Context context) {
        super(context, SearchBarViewHolder.class);
    }

    @Override
    protected boolean isForViewType(@NonNull List<DatasBean> items, int position) {
        // The literal is all lowercase and the match is case-sensitive, so a module type of
        // "searchBar" is not claimed; null returns false.
        return "searchbar".equals(items.get(position).getModuleType());
    }
}
