/*
 * Binds SplashActivity2's image and skip-button fields from a root view and routes skip clicks to
 * onSkip through a debouncing click listener. unbind clears these bindings and may run only once.
 */
package com.brilevel.bnmall.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevel.bnmall.R;

public class SplashActivity2_ViewBinding extends BaseActivity_ViewBinding {
  private SplashActivity2 target;

  /**
   * Holds the skip button so that unbind can remove its click listener.
   */
  private View view2131230848;

  @UiThread
  public SplashActivity2_ViewBinding(SplashActivity2 target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity2_ViewBinding(final SplashActivity2 target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_skip, "field 'mSkipButton' and method 'onSkip'");
    target.mSkipButton = Utils.castView(view, R.id.btn_skip, "field 'mSkipButton'", Button.class);
    view2131230848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkip();
      }
    });
  }

  @Override
  public void unbind() {
    SplashActivity2 target = this.target;
    // A second unbind throws, because the first one has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mSkipButton = null;

    view2131230848.setOnClickListener(null);
    view2131230848 = null;

    super.unbind();
  }
}
