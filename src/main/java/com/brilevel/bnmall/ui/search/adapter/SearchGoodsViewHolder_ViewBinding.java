/*
 * Connects a goods result holder to its row views. The constructor finds the name, price, goods
 * icon and add-cart icon, assigns them to the holder's fields, and installs a click listener on
 * the add-cart icon that calls addCart. unbind reverses both steps and may run only once.
 */
package com.brilevel.bnmall.ui.search.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevel.bnmall.R;

public class SearchGoodsViewHolder_ViewBinding implements Unbinder {
    private SearchGoodsViewHolder target;

    private View view7f080156;

    @UiThread
    public SearchGoodsViewHolder_ViewBinding(final SearchGoodsViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing from the layout or the view has
        // another type, so a layout that drops one of these ids breaks binding.
        target.mGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mGoodsNameTv'", TextView.class);
        target.mGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mGoodsPriceTv'", TextView.class);
        target.mGoodsIcon = Utils.findRequiredViewAsType(source, R.id.iv_goods_icon, "field 'mGoodsIcon'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_addcart_icon, "field 'mAddCartIcon' and method 'addCart'");
        target.mAddCartIcon = Utils.castView(view, R.id.iv_addcart_icon, "field 'mAddCartIcon'", ImageView.class);
        // The add-cart view is kept so unbind can remove its listener after the holder fields are
        // cleared.
        view7f080156 = view;
        // The debouncing listener ignores clicks that arrive before it re-enables itself after a
        // click, which limits a fast double tap to one addCart call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addCart();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchGoodsViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGoodsNameTv = null;
        target.mGoodsPriceTv = null;
        target.mGoodsIcon = null;
        target.mAddCartIcon = null;

        // Removing the listener stops a later tap from calling addCart on a holder whose views are
        // already unbound.
        view7f080156.setOnClickListener(null);
        view7f080156 = null;
    }
}
