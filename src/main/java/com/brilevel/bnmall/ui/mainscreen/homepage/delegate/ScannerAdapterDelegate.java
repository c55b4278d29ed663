/*
 * Picks home page items whose module type is "scanner" and hands ScannerViewHolder to the base
 * delegate to show them.
 */
package com.brilevel.bnmall.ui.mainscreen.homepage.delegate;

import android.content.Context;
import android.support.annotation.NonNull;

import com.brilevel.bnmall.model.mainscreen.ResponseHomePageStorageQry.DatasBean;
import com.brilevel.bnmall.recyclerview.delegate.BaseAdapterDelegate;
import com.brilevel.bnmall.ui.mainscreen.homepage.viewholder.ScannerViewHolder;

import java.util.List;

public class ScannerAdapterDelegate extends BaseAdapterDelegate<DatasBean>{

    public ScannerAdapterDelegate(Context context) {
        super(context, ScannerViewHolder.class);
    }

    @Override
    protected boolean isForViewType(@NonNull List<DatasBean> items, int position) {
        // Only the exact string "scanner" matches; a null module type returns false because equals
        // runs on the literal.
        return "scanner".equals(items.get(position).getModuleType());
    }
}
