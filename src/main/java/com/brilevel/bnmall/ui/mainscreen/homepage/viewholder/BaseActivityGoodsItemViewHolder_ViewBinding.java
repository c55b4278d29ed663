/*
 * Wires an inflated promotional goods tile to its holder. Each field is looked up by id and cast
 * to its declared type, and clicks on the buy button and on the tile root are routed to addCart
 * and onClick. The two clicked views are kept in fields so that unbind can detach their listeners
 * and null every reference. After that, a second unbind throws.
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

public class BaseActivityGoodsItemViewHolder_ViewBinding implements Unbinder {
  private BaseActivityGoodsItemViewHolder target;

  private View rlParentView;

  private View addCartView;

  @UiThread
  public BaseActivityGoodsItemViewHolder_ViewBinding(final BaseActivityGoodsItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout lacks the id or if the view found there has
    // another type.
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.ivGoods, "field 'ivGoods'", GoodsImageCornerView.class);
    target.tvSpuName = Utils.findRequiredViewAsType(source, R.id.tvSpuName, "field 'tvSpuName'", TextView.class);
    target.tvSalesPrice = Utils.findRequiredViewAsType(source, R.id.tvSalesPrice, "field 'tvSalesPrice'", PriceTextView.class);
    target.tvNoMemberPrice = Utils.findRequiredViewAsType(source, R.id.tvNoMemberPrice, "field 'tvNoMemberPrice'", PriceTextView.class);
    // btnBuy is looked up once and serves both as the holder field and as the click target.
    view = Utils.findRequiredView(source, R.id.btnBuy, "field 'btnBuy' and method 'addCart'");
    target.btnBuy = Utils.castView(view, R.id.btnBuy, "field 'btnBuy'", ImageView.class);
    addCartView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before its reset runs, so a fast
    // double tap sends one add-to-cart broadcast.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCart();
      }
    });
    target.vDivideLine = Utils.findRequiredView(source, R.id.vDivideLine, "field 'vDivideLine'");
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
    BaseActivityGoodsItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoods = null;
    target.tvSpuName = null;
    target.tvSalesPrice = null;
    target.tvNoMemberPrice = null;
    target.btnBuy = null;
    target.vDivideLine = null;

    // Removing the listeners drops the views' references to target held through the anonymous
    // listener classes.
    addCartView.setOnClickListener(null);
    addCartView = null;
    rlParentView.setOnClickListener(null);
    rlParentView = null;
  }
}
