/*
 * Connects the card holder's five fields to views by id and routes clicks on llParent to its
 * onClick. llParent is kept only here, not in the holder, so unbind can remove the listener.
 */
package com.brilevel.bnmall.ui.mainscreen.homepage.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.widget.PriceTextView;

public class AdvertGoodsViewHolder_ViewBinding implements Unbinder {
  private AdvertGoodsViewHolder target;

  private View llParentView;

  @UiThread
  public AdvertGoodsViewHolder_ViewBinding(final AdvertGoodsViewHolder target, View source) {
    this.target = target;

    View view;
    target.rlBgLayout = Utils.findRequiredViewAsType(source, R.id.rlBgLayout, "field 'rlBgLayout'", RelativeLayout.class);
    target.tvSpuName = Utils.findRequiredViewAsType(source, R.id.tvSpuName, "field 'tvSpuName'", TextView.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.ivGoods, "field 'ivGoods'", ImageView.class);
    target.tvSalesPrice = Utils.findRequiredViewAsType(source, R.id.tvSalesPrice, "field 'tvSalesPrice'", PriceTextView.class);
    target.tvNoMemberPrice = Utils.findRequiredViewAsType(source, R.id.tvNoMemberPrice, "field 'tvNoMemberPrice'", PriceTextView.class);
    // llParent is looked up for the click alone; the lookup throws if the layout lacks it.
    view = Utils.findRequiredView(source, R.id.llParent, "method 'onClick'");
    llParentView = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, so a quick double tap
    // opens the detail page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertGoodsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before its fields, so a second unbind throws.
    this.target = null;

    target.rlBgLayout = null;
    target.tvSpuName = null;
    target.ivGoods = null;
    target.tvSalesPrice = null;
    target.tvNoMemberPrice = null;

    // Removing the listener stops llParent from keeping a reference to the unbound holder.
    llParentView.setOnClickListener(null);
    llParentView = null;
  }
}
