/*
 * Connects GoodsPictureFragment's RecyclerView field to the recycler_view view on top of the base
 * fragment's bindings, and clears that field in unbind, which may run only once.
 */
package com.brilevel.bnmall.ui.goods;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.ui.BaseFragment_ViewBinding;

public class GoodsPictureFragment_ViewBinding extends BaseFragment_ViewBinding {
    private GoodsPictureFragment target;

    @UiThread
    public GoodsPictureFragment_ViewBinding(GoodsPictureFragment target, View source) {
        super(target, source);

        this.target = target;

        // ButterKnife throws if the layout lacks a recycler_view view or if that view is not a
        // RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GoodsPictureFragment target = this.target;
        // A second unbind fails here because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        super.unbind();
    }
}
