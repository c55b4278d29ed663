/*
 * Picks home page items whose module type is "sectionTitle" and hands SectionTitleViewHolder to
 * the base delegate to show them.
 */
package com.brilevel.bnmall.ui.mainscreen.homepage.delegate;

import android.content.Context;
import android.support.annotation.NonNull;

import com.brilevel.bnmall.model.mainscreen.ResponseHomePageStorageQry.DatasBean;
import com.brilevel.bnmall.recyclerview.delegate.BaseAdapterDelegate;
import com.brilevel.bnmall.ui.mainscreen.homepage.viewholder.SectionTitleViewHolder;

import java.util.List;

public class SectionTitleAdapterDelegate extends BaseAdapterDelegate<DatasBean> {

    public SectionTitleAdapterDelegate(Context context) {
        super(context, SectionTitleViewHolder.class);
    }

    @Override
    protected boolean isForViewType(@NonNull List<DatasBean> items, int position) {
        // Exact literal match: "sectionTitle" matches but "sectiontitle" does not, and a null
        // module type yields false.
        return "sectionTitle".equals(items.get(position).getModuleType());
    }
}
