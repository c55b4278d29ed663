/*
 * Connects a ScanPurchaseBottomView to its layout. It looks up the four views declared as fields,
 * stores them in the target, and sends taps on the cart icon and the purchase button to getCart
 * and goPurchase through debouncing listeners. unbind undoes all of this and works only once per
 * binding.
 */
package com.brilevel.bnmall.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevel.bnmall.R;

public class ScanPurchaseBottomView_ViewBinding implements Unbinder {
  private ScanPurchaseBottomView target;

  private View view2131230986;

  private View view2131231437;

  @UiThread
  public ScanPurchaseBottomView_ViewBinding(final ScanPurchaseBottomView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found under source; the quoted text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.go_scan_buy, "field 'mGoCart' and method 'getCart'");
    target.mGoCart = Utils.castView(view, R.id.go_scan_buy, "field 'mGoCart'", ImageView.class);
    // The clicked views are kept so unbind can remove their listeners later.
    view2131230986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCart(p0);
      }
    });
    target.mTotalAmount = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'mTotalAmount'", TextView.class);
    target.mDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_spec, "field 'mDiscountPrice'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.goods_num, "field 'mNumber'", TextView.class);
    // The purchase button has no field; it is looked up only so the click handler can be attached.
    view = Utils.findRequiredView(source, R.id.tv_go_purchase, "method 'goPurchase'");
    view2131231437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPurchase(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanPurchaseBottomView target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoCart = null;
    target.mTotalAmount = null;
    target.mDiscountPrice = null;
    target.mNumber = null;

    // Removing the listeners means the views no longer hold a reference back to the cleared
    // target.
    view2131230986.setOnClickListener(null);
    view2131230986 = null;
    view2131231437.setOnClickListener(null);
    view2131231437 = null;
  }
}
