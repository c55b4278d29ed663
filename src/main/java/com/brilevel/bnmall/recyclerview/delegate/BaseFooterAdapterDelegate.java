/*
 * Footer delegate that owns the single row just past the last item. It stores a total count for
 * subclasses to compare against.
 */
package com.brilevel.bnmall.recyclerview.delegate;

import android.content.Context;
import android.support.annotation.NonNull;

import com.brilevel.bnmall.recyclerview.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Footer item
 */

public class BaseFooterAdapterDelegate<T> extends BaseAdapterDelegate<T> {

    /**
     * Starts at zero, and subclasses in this package read it directly.
     */
    int totalSize;

    public BaseFooterAdapterDelegate(Context context, Class<? extends BaseViewHolder> viewHolderClass) {
        super(context, viewHolderClass);
    }

    @Override
    protected boolean isForViewType(@NonNull List<T> items, int position) {
        return position == items.size();
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }
}
