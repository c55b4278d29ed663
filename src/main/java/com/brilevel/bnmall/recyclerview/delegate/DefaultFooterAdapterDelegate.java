/*
 * Default footer that builds DefaultFooterViewHolder rows and shows either a no-more-data status
 * or a load-more status.
 */
package com.brilevel.bnmall.recyclerview.delegate;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.brilevel.bnmall.recyclerview.viewholder.BaseFooterViewHolder;
import com.brilevel.bnmall.recyclerview.viewholder.DefaultFooterViewHolder;

import java.util.List;

public class DefaultFooterAdapterDelegate<T> extends BaseFooterAdapterDelegate<T> {

    public DefaultFooterAdapterDelegate(Context context) {
        super(context, DefaultFooterViewHolder.class);
    }

    @Override
    protected void onBindViewHolder(@NonNull List<T> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        // Compares the number of loaded items with totalSize. With totalSize 45, 40 items show
        // load-more and 45 items show no-more-data. Until setTotalSize is called the total is 0,
        // so no-more-data is shown.
        if (items.size() >= totalSize) {
            ((BaseFooterViewHolder) holder).setFooterStatus(BaseFooterViewHolder.Status.NO_MORE_DATA);
        }else {
            ((BaseFooterViewHolder) holder).setFooterStatus(BaseFooterViewHolder.Status.LOAD_MORE_DATA);
        }
    }
}
