/*
 * Connects a goods tile layout to BaseGoodsItemViewHolder. Five views are found by id and cast,
 * and btnBuy and rlParent get debounced click listeners that call addCart and onClick. unbind
 * nulls the fields, detaches both listeners and refuses to run twice.
 */
package com.brilevel.bnmall.ui.mainscreen.homepage.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.widget.GoodsImageCornerView;
import com.brilevel.bnmall.widget.PriceTextView;

public class BaseGoodsItemViewHolder_ViewBinding implements Unbinder {
  private BaseGoodsItemViewHolder target;

  private View rlParentView;

  private View addCartView;

  @UiThread
  public BaseGoodsItemViewHolder_ViewBinding(final BaseGoodsItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws when the inflated layout has no view with that id or the view is of a
    // different class, so every subclass layout must carry all of these ids.
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.ivGoods, "field 'ivGoods'", GoodsImageCornerView.class);
    target.tvSpuName = Utils.findRequiredViewAsType(source, R.id.tvSpuName, "field 'tvSpuName'", TextView.class);
    target.tvSalesPrice = Utils.findRequiredViewAsType(source, R.id.tvSalesPrice, "field 'tvSalesPrice'", PriceTextView.class);
    target.tvNoMemberPrice = Utils.findRequiredViewAsType(source, R.id.tvNoMemberPrice, "field 'tvNoMemberPrice'", PriceTextView.class);
    view = Utils.findRequiredView(source, R.id.btnBuy, "field 'btnBuy' and method 'addCart'");
    target.btnBuy = Utils.castView(view, R.id.btnBuy, "field 'btnBuy'", ImageView.class);
    addCartView = view;
    // Debouncing ignores a repeat click that lands before the listener is re-enabled, keeping a
    // quick double tap to a single add-to-cart broadcast.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCart();
      }
    });
    // rlParent is not a field of the holder; it is kept here only so that unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.rlParent, "method 'onClick'");
    rlParentView = view;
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
    BaseGoodsItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoods = null;
    target.tvSpuName = null;
    target.tvSalesPrice = null;
    target.tvNoMemberPrice = null;
    target.btnBuy = null;

    // Detaching the listeners stops the views from keeping the holder reachable through the
    // anonymous listener classes.
    addCartView.setOnClickListener(null);
    addCartView = null;
    rlParentView.setOnClickListener(null);
    rlParentView = null;
  }
}
