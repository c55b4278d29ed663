/*
 * Wires MainActivity's bound fields and tab clicks to the views of its layout, and undoes that
 * wiring in unbind. The constructor looks up each required view and assigns it to the activity's
 * field. For the four tab views it installs a debouncing listener that forwards the click to
 * MainActivity.onClick. Each tab view is also kept in a field here so that unbind can remove its
 * listener; unbind clears the activity's fields and may run only once.
 */
package com.brilevel.bnmall.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.widget.CartPointView;

/**
 * 主界面
 */

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  private View view2131231230;

  private View view2131231231;

  private View view2131231233;

  private View view2131231234;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The one-argument form searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // radio_cart serves as both the cartView field and a click source, so one lookup covers both.
    view = Utils.findRequiredView(source, R.id.radio_cart, "field 'cartView' and method 'onClick'");
    target.cartView = view;
    view2131231230 = view;
    // The debouncing listener drops a click that arrives before its re-enable runnable has run on
    // the main thread. This also applies to performClick calls from selectTab.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCartGoodsNum = Utils.findRequiredViewAsType(source, R.id.cartGoodsNum, "field 'mCartGoodsNum'", TextView.class);
    target.cartview = Utils.findRequiredViewAsType(source, R.id.cartview, "field 'cartview'", CartPointView.class);
    view = Utils.findRequiredView(source, R.id.radio_home, "method 'onClick'");
    view2131231231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_manage_finance, "method 'onClick'");
    view2131231233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_me, "method 'onClick'");
    view2131231234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind is rejected, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cartView = null;
    target.mCartGoodsNum = null;
    target.cartview = null;

    // Listeners are removed so the tab views stop referring to the activity.
    view2131231230.setOnClickListener(null);
    view2131231230 = null;
    view2131231231.setOnClickListener(null);
    view2131231231 = null;
    view2131231233.setOnClickListener(null);
    view2131231233 = null;
    view2131231234.setOnClickListener(null);
    view2131231234 = null;

    super.unbind();
  }
}
