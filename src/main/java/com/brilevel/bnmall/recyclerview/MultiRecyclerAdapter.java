/*
 * A RecyclerView adapter that holds one data list and hands each row to a delegate, optionally
 * adding one footer row after the last item. getItemCount adds that row when isShowFooter is set,
 * and the footer delegate claims exactly position mData.size(). Data is replaced or paged through
 * appendData, which always edits the same mData instance that was handed to the base class.
 */
package com.brilevel.bnmall.recyclerview;

import android.content.Context;
import android.support.annotation.NonNull;

import com.brilevel.bnmall.recyclerview.delegate.BaseAdapterDelegate;
import com.brilevel.bnmall.recyclerview.delegate.BaseFooterAdapterDelegate;
import com.brilevel.bnmall.recyclerview.delegate.DefaultFooterAdapterDelegate;
import com.hannesdorfmann.adapterdelegates3.AdapterDelegatesManager;
import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * RV 添加Item
 */

public class MultiRecyclerAdapter<T> extends ListDelegationAdapter<List<T>> {

    private List<T> mData;

    private boolean isShowFooter = true;

    private BaseFooterAdapterDelegate<T> footerAdapterDelegate;

    private final Context mContext;

    public MultiRecyclerAdapter(Context context, List<T> data, boolean isShowFooter) {
        this.mContext = context;
        // A list passed in by the caller is used as it is, not copied, so later appendData calls
        // also change the caller's list.
        this.mData = (data == null) ? new ArrayList<T>() : data;
        this.isShowFooter = isShowFooter;
        super.setItems(mData);
        // Swaps in a new, empty manager. This must happen before setShowFooter, which may add the
        // default footer delegate to it.
        this.delegatesManager = new AdapterDelegatesManager<>();
        setShowFooter(isShowFooter);
    }

    public MultiRecyclerAdapter(Context context, boolean isShowFooter) {
        this(context, null, isShowFooter);
    }

    public MultiRecyclerAdapter(Context context) {
        this(context, null);
    }

    public MultiRecyclerAdapter(Context context, List<T> data) {
        this(context, data, true);
    }

    public void addDelegate(@NonNull BaseAdapterDelegate<T> delegate) {
        delegatesManager.addDelegate(delegate);
    }

    public void removeDelegate(@NonNull BaseAdapterDelegate<T> delegate) {
        delegatesManager.removeDelegate(delegate);
    }

    /**
     * Replaces any existing footer delegate. setShowFooter(true) may first create the default
     * footer, which is then removed here, so only the given footer stays registered.
     */
    public void setFooterDelegate(@NonNull BaseFooterAdapterDelegate footerAdapterDelegate) {
        setShowFooter(true);
        if (this.footerAdapterDelegate != null) {
            delegatesManager.removeDelegate(this.footerAdapterDelegate);
        }
        this.footerAdapterDelegate = footerAdapterDelegate;
        delegatesManager.addDelegate(this.footerAdapterDelegate);
    }

    public void appendData(List<T> list, int currentPage) {
        if (currentPage == 0) {
            // If the caller passes mData itself, it is copied first; otherwise clearing mData
            // would also empty the list about to be appended.
            if (list == mData) {
                list = new ArrayList<T>(list);
            }
            mData.clear();
        }
        // An empty later page leaves the view untouched. An empty page 0 still triggers a refresh
        // so the cleared list is shown.
        if (list == null || list.size() == 0) {
            if (currentPage == 0) {
                notifyDataSetChanged();
            }
            return;
        }
        mData.addAll(list);
        super.setItems(mData);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (isShowFooter) {
            // The extra row is the footer. For example, 20 items give a count of 21, and position
            // 20 goes to the footer delegate.
            return mData.size() + 1;
        } else {
            return mData.size();
        }
    }

    /**
     * Does nothing when there is no footer delegate. Otherwise the new value only changes what the
     * footer shows on its next bind.
     */
    public void setTotalSize(int totalSize){
        if (footerAdapterDelegate != null) {
            footerAdapterDelegate.setTotalSize(totalSize);
        }
    }
    /**
     * 设置是否显示底部
     *
     * @param isShow 是否显示底部
     */
    public void setShowFooter(boolean isShow) {
        // No refresh is triggered. Turning the footer on adds the default footer delegate when the
        // constructor made none, so that the extra row has a delegate.
        this.isShowFooter = isShow;
        if (isShow && footerAdapterDelegate == null) {
            footerAdapterDelegate = new DefaultFooterAdapterDelegate<T>(mContext);
            delegatesManager.addDelegate(footerAdapterDelegate);
        }
    }

    public boolean isShowFooter() {
        return isShowFooter;
    }

    @Override
    public void setItems(List<T> items) {
        // Goes through appendData as page 0, so setItems replaces the contents of mData rather
        // than swapping in the given list.
        appendData(items, 0);
    }

}
