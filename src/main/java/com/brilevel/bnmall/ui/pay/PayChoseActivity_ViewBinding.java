/*
 * Binds PayChoseActivity's views: it stores the price TextView in mPrice and routes clicks on the
 * wepay and alipay views to onViewClick through debouncing listeners. It keeps references to both
 * views so unbind can detach their listeners.
 */
package com.brilevel.bnmall.ui.pay;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.ui.BaseTitleActivity_ViewBinding;

public class PayChoseActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private PayChoseActivity target;

  private View wepayView;
  private View alipayView;

  @UiThread
  public PayChoseActivity_ViewBinding(PayChoseActivity target) {
    // The single-argument form looks views up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayChoseActivity_ViewBinding(final PayChoseActivity target, View source) {
    super(target, source);

    this.target = target;

    // The findRequired lookups throw if the layout lacks the id. The quoted text names the field
    // or method in that error.
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.wepay, "method 'onViewClick'");
    wepayView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before it re-enables
    // itself on the main thread after a handled click, which damps accidental double taps on the
    // pay buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alipay, "method 'onViewClick'");
    alipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayChoseActivity target = this.target;
    // A second unbind fails fast. This check works because target is set to null right after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPrice = null;

    // Clearing the listeners and fields releases the activity from the view tree. super.unbind
    // runs last to clear the base class bindings.
    wepayView.setOnClickListener(null);
    wepayView = null;
    alipayView.setOnClickListener(null);
    alipayView = null;

    super.unbind();
  }
}
