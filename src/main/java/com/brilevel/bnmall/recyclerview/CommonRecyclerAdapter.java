/*
 * Adapter for a list with one kind of row. Every data position is bound by a single delegate,
 * which builds rows of the given ViewHolder class by reflection. The footer handling of
 * MultiRecyclerAdapter stays as it is.
 */
package com.brilevel.bnmall.recyclerview;

import android.content.Context;
import android.support.annotation.NonNull;

import com.brilevel.bnmall.recyclerview.delegate.BaseAdapterDelegate;
import com.brilevel.bnmall.recyclerview.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 通用的adapter
 */

public class CommonRecyclerAdapter<T, VH extends BaseViewHolder> extends MultiRecyclerAdapter<T> {

    /**
     * Kept so that setOnItemClickListener can reach the row delegate after construction.
     */
    private BaseAdapterDelegate delegate;

    public CommonRecyclerAdapter(Context context, List<T> data, Class<VH> holderClass) {
        this(context, data, holderClass, true);
    }

    public CommonRecyclerAdapter(Context context, Class<VH> holderClass) {
        this(context, null, holderClass, true);
    }

    public CommonRecyclerAdapter(Context context, List<T> data, final Class<VH> holderClass, boolean isShowFooter) {
        super(context, data, isShowFooter);
        // Claims every position below the item count, leaving the row at items.size() for the
        // footer delegate.
        delegate = new BaseAdapterDelegate<VH>(context, holderClass) {
            @Override
            protected boolean isForViewType(@NonNull List<VH> items, int position) {
                return position < items.size();
            }
        };
        addDelegate(delegate);
    }

    public CommonRecyclerAdapter(Context context, Class<VH> viewHolderClass, boolean isShowFooter) {
        this(context, null, viewHolderClass, isShowFooter);
    }

    /**
     * The listener is applied to rows as they are bound, so rows already on screen only get it on
     * their next bind.
     */
    public void setOnItemClickListener(BaseViewHolder.OnItemClickListener listener) {
        delegate.setOnItemClickListener(listener);
    }
}
