/*
 * Binds ScanCodeActivity's two text fields and its three click handlers, for cart, back and scan,
 * after the base binding has bound the base class's views. Each lookup is required, so a layout
 * missing one of the ids fails when binding. unbind clears this class's fields and listeners first
 * and then the base bindings; calling it twice throws.
 */
package com.brilevel.bnmall.ui.scan;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.ui.BaseActivity_ViewBinding;

/**
 * 扫描条形码界面
 *
 */
public class ScanCodeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ScanCodeActivity target;

  /**
   * Kept so unbind can detach the cart button's listener; the next two fields do the same for back
   * and scan.
   */
  private View view7f080191;

  private View view7f080214;

  private View view7f08002b;

  @UiThread
  public ScanCodeActivity_ViewBinding(ScanCodeActivity target) {
    // With only the activity given, the window's decor view is the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanCodeActivity_ViewBinding(final ScanCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // tv_clear_cart is both a field and a click target, so it is found once and cast to TextView
    // for the field.
    view = Utils.findRequiredView(source, R.id.tv_clear_cart, "field 'mGoCart' and method 'click'");
    target.mGoCart = Utils.castView(view, R.id.tv_clear_cart, "field 'mGoCart'", TextView.class);
    view7f080191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mStoreName = Utils.findRequiredViewAsType(source, R.id.tv_storeName, "field 'mStoreName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view7f080214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_goods, "method 'buyGoods'");
    view7f08002b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyGoods(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScanCodeActivity target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind stops here before
    // reaching super.unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoCart = null;
    target.mStoreName = null;

    view7f080191.setOnClickListener(null);
    view7f080191 = null;
    view7f080214.setOnClickListener(null);
    view7f080214 = null;
    view7f08002b.setOnClickListener(null);
    view7f08002b = null;

    super.unbind();
  }
}
