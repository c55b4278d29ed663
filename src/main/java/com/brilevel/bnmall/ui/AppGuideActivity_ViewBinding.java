/*
 * Binds AppGuideActivity's views. The constructor finds the banner and the next button in the view
 * tree, assigns them to the activity and sends button clicks to enterNextStep. unbind undoes each
 * step and then lets the base binding clear its own fields.
 */
package com.brilevel.bnmall.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevel.bnmall.R;
import com.bigkoo.convenientbanner.ConvenientBanner;

public class AppGuideActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AppGuideActivity target;

  private View view2131230832;

  @UiThread
  public AppGuideActivity_ViewBinding(AppGuideActivity target) {
    // The decor view is the search root, and the required lookups throw when an id is absent, so
    // the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppGuideActivity_ViewBinding(final AppGuideActivity target, View source) {
    // The base binding fills the optional swipe-refresh fields first.
    super(target, source);

    this.target = target;

    View view;
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'mBanner'", ConvenientBanner.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mNextBtn' and method 'enterNextStep'");
    target.mNextBtn = Utils.castView(view, R.id.btn_next, "field 'mNextBtn'", Button.class);
    view2131230832 = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled, so
    // a quick double tap calls enterNextStep once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.enterNextStep();
      }
    });
  }

  @Override
  public void unbind() {
    AppGuideActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mNextBtn = null;

    // The view is kept in its own field so the listener can be detached after the activity's
    // fields have been nulled.
    view2131230832.setOnClickListener(null);
    view2131230832 = null;

    super.unbind();
  }
}
