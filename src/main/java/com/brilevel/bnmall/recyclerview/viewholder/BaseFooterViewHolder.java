/*
 * Footer row for a RecyclerView list that turns a two-value status into a call to one of two
 * abstract hooks, so each subclass decides what the footer shows while more data is loading and
 * once the list has ended.
 */
package com.brilevel.bnmall.recyclerview.viewholder;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.ViewGroup;

/**
 * @ClassName: BaseFooterViewHolder
 */
public abstract class BaseFooterViewHolder<T> extends BaseViewHolder {
    public BaseFooterViewHolder(Context context, ViewGroup parent, @LayoutRes int layoutResId) {
        super(context, parent, layoutResId);
    }

    public void setFooterStatus(Status status) {

        // A null status throws NullPointerException here, because Java switches on enums through
        // their ordinal.
        switch (status) {
            case LOAD_MORE_DATA://有更多数据时，加载时提示
                loadMoreData();
                break;
            case NO_MORE_DATA://没有更多数据时提示
                noMoreData();
                break;
        }
    }

    protected abstract void loadMoreData();

    protected abstract void noMoreData();

    @Override
    public void setData(Object data) {
        super.setData((T) data);
    }

    public enum Status {
        LOAD_MORE_DATA,
        NO_MORE_DATA
    }
}
