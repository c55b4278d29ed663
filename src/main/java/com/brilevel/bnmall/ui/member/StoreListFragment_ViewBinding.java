/*
 * Binds the RecyclerView with id rv_store_list to StoreListFragment.store_list and nulls it in
 * unbind; no listeners are attached. The first unbind clears target, so a second one throws
 * IllegalStateException.
 */
package com.brilevel.bnmall.ui.member;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.ui.BaseFragment_ViewBinding;

public class StoreListFragment_ViewBinding extends BaseFragment_ViewBinding {
    private StoreListFragment target;

    @UiThread
    public StoreListFragment_ViewBinding(StoreListFragment target, View source) {
        super(target, source);
        this.target = target;

        // ButterKnife fails with this description if rv_store_list is missing or is not a
        // RecyclerView.
        target.store_list = Utils.findRequiredViewAsType(source, R.id.rv_store_list, "field 'store_list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        StoreListFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.store_list = null;

        super.unbind();
    }
}
