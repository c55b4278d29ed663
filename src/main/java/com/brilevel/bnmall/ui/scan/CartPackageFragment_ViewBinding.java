/*
 * Binds the package dialog's views into CartPackageFragment's fields and routes clicks on the buy
 * and cancel buttons to its click method through debouncing listeners that suppress rapid repeats.
 * Each lookup is required, so a layout missing any of these ids fails at bind time. unbind clears
 * the fields and listeners and may run once; a second call throws.
 */
package com.brilevel.bnmall.ui.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.widget.CartButton;

public class CartPackageFragment_ViewBinding implements Unbinder {
  private CartPackageFragment target;

  /**
   * Kept so unbind can remove the buy button's listener.
   */
  private View view7f08007a;

  /**
   * Kept for the cancel button, for the same reason.
   */
  private View view7f08007f;

  @UiThread
  public CartPackageFragment_ViewBinding(final CartPackageFragment target, View source) {
    this.target = target;

    View view;
    target.cart = Utils.findRequiredViewAsType(source, R.id.cart, "field 'cart'", CartButton.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.number, "field 'editText'", EditText.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.rl_dialog, "field 'dialog'", RelativeLayout.class);
    target.pkgName = Utils.findRequiredViewAsType(source, R.id.pkg_name, "field 'pkgName'", TextView.class);
    target.pkgPrice = Utils.findRequiredViewAsType(source, R.id.pkg_price, "field 'pkgPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'click'");
    view7f08007a = view;
    // Both buttons share click, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'click'");
    view7f08007f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CartPackageFragment target = this.target;
    // target doubles as the bound flag: it is nulled first, so a repeated unbind hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cart = null;
    target.editText = null;
    target.dialog = null;
    target.pkgName = null;
    target.pkgPrice = null;

    view7f08007a.setOnClickListener(null);
    view7f08007a = null;
    view7f08007f.setOnClickListener(null);
    view7f08007f = null;
  }
}
