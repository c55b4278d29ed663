/*
 * Base RecyclerView row holder that inflates a layout into the parent without attaching it and
 * binds annotated views with ButterKnife. It also keeps the row's current item, which setData
 * stores and an optional click listener receives when the row is tapped.
 */
package com.brilevel.bnmall.recyclerview.viewholder;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * @ClassName: BaseViewHolder
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder{
    public Context mContext;
    public T item;
    private OnItemClickListener<T> onItemClickListener;

    public BaseViewHolder(Context context, ViewGroup item, @LayoutRes int layoutId) {
        this(context, item, layoutId, null);
    }

    public BaseViewHolder(Context context, ViewGroup item, @LayoutRes int layoutId, OnItemClickListener listener) {
        // The view is inflated with attachToRoot set to false because RecyclerView adds the row
        // view itself.
        super(LayoutInflater.from(context).inflate(layoutId, item, false));
        ButterKnife.bind(this, itemView);
        mContext = context;
        onItemClickListener = listener;
        // The three-argument constructor passes null, so rows built through it get no click
        // handler until setOnItemClickListener is called with a listener.
        setOnItemClickListener(onItemClickListener);
    }

    public void setData(T data) {
        this.item = data;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        if (this.onItemClickListener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // item is read when the click happens, so the listener gets whatever setData
                    // stored last, which is null before any setData call.
                    BaseViewHolder.this.onItemClickListener.onItemClick(item);
                }
            });
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T data);
    }
}
