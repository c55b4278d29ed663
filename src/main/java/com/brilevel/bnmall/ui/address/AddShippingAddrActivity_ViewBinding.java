/*
 * Connects an AddShippingAddrActivity to its layout after the base title bindings are made. It
 * looks up the city text view and two clickable rows. Clicks on both rows go to the activity's
 * single onClick handler through a debouncing listener. The row views are kept so unbind can later
 * detach those listeners and clear the activity's field.
 */
package com.brilevel.bnmall.ui.address;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.ui.BaseTitleActivity_ViewBinding;

public class AddShippingAddrActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private AddShippingAddrActivity target;

  private View view2131231250;

  private View view2131231103;

  @UiThread
  public AddShippingAddrActivity_ViewBinding(AddShippingAddrActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddShippingAddrActivity_ViewBinding(final AddShippingAddrActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mCityTextView = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mCityTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_city_item, "method 'onClick'");
    view2131231250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact_us_item, "method 'onClick'");
    view2131231103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddShippingAddrActivity target = this.target;
    // A second unbind is rejected, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCityTextView = null;

    // Listeners are removed before the references are dropped, so the row views no longer call
    // back into the released activity.
    view2131231250.setOnClickListener(null);
    view2131231250 = null;
    view2131231103.setOnClickListener(null);
    view2131231103 = null;

    // The base title binding is released last, after this class's own field and listeners are
    // cleared.
    super.unbind();
  }
}
