/*
 * Base for delegates whose rows are BaseViewHolder subclasses. It builds each holder by reflection
 * from a class given at construction, and binds the item at the row's position into that holder.
 * Subclasses supply isForViewType to decide which positions they own.
 */
package com.brilevel.bnmall.recyclerview.delegate;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.brilevel.bnmall.recyclerview.viewholder.BaseViewHolder;
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Constructor;
import java.util.List;

public abstract class BaseAdapterDelegate<T> extends AdapterDelegate<List<T>> {

    private Context mContext;
    private Class<? extends BaseViewHolder> viewHolderClass;
    /**
     * Holds the most recently created holder; each call to onCreateViewHolder overwrites it.
     */
    private BaseViewHolder viewHolder;
    private BaseViewHolder.OnItemClickListener onItemClickListener;

    public BaseAdapterDelegate(Context context, Class<? extends BaseViewHolder> viewHolderClass) {
        this(context, viewHolderClass, null);
    }

    public BaseAdapterDelegate(Context context, Class<? extends BaseViewHolder> viewHolderClass, BaseViewHolder.OnItemClickListener listener) {
        mContext = context;
        this.viewHolderClass = viewHolderClass;
        onItemClickListener = listener;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<T> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        // Positions past the end of the list, such as the footer row at items.size(), are skipped
        // here, so delegates for such rows must bind them themselves.
        if (items.size() > position) {
            BaseViewHolder viewHolder = (BaseViewHolder) holder;
            viewHolder.setData(items.get(position));
            // A null listener leaves in place whatever listener the holder already had.
            if (onItemClickListener != null) {
                viewHolder.setOnItemClickListener(onItemClickListener);
            }

        }
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {

        RecyclerView.ViewHolder viewHolder = null;
        // getConstructor finds public constructors only. If lookup or construction fails, the
        // error is logged and rethrown with its cause.
        try {
            // ViewHolder 需提供 (Context, ViewGroup) 构造器
            Constructor constructor = viewHolderClass.getConstructor(new Class[]{Context.class, ViewGroup.class});
            // The holder class must declare a public constructor taking (Context, ViewGroup) in
            // that order. It receives this delegate's context and the parent RecyclerView.
            viewHolder = (RecyclerView.ViewHolder) constructor.newInstance(mContext, parent);
        } catch (Exception e) {
            Logger.e(viewHolderClass.getSimpleName() + "ViewHolder 缺少构造器");
            throw new RuntimeException("Cannot create " + viewHolderClass.getName(), e);
        }
        this.viewHolder = (BaseViewHolder) viewHolder;
        return this.viewHolder;
    }

    public void setOnItemClickListener(BaseViewHolder.OnItemClickListener listener) {
        onItemClickListener = listener;
    }
}
