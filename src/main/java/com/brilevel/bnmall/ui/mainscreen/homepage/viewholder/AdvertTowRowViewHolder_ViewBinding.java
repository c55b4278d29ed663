/*
 * Connects the two-row holder's llParent and three image fields by id and gives each image a click
 * listener that calls onClick with the clicked view. The three image views are also kept here so
 * unbind can detach their listeners after clearing the holder's fields.
 */
package com.brilevel.bnmall.ui.mainscreen.homepage.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevel.bnmall.R;

public class AdvertTowRowViewHolder_ViewBinding implements Unbinder {
  private AdvertTowRowViewHolder target;

  private View ivLeftView;

  private View ivRightAboveView;

  private View ivRightBelowView;

  @UiThread
  public AdvertTowRowViewHolder_ViewBinding(final AdvertTowRowViewHolder target, View source) {
    this.target = target;

    View view;
    target.llParent = Utils.findRequiredViewAsType(source, R.id.llParent, "field 'llParent'", LinearLayout.class);
    // One findRequiredView serves both the field and the listener; castView then checks it is an
    // ImageView, throwing with the field name if not.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // Debouncing drops clicks arriving too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, whose id onClick switches on to pick the banner.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRightAbove, "field 'ivRightAbove' and method 'onClick'");
    target.ivRightAbove = Utils.castView(view, R.id.ivRightAbove, "field 'ivRightAbove'", ImageView.class);
    ivRightAboveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRightBelow, "field 'ivRightBelow' and method 'onClick'");
    target.ivRightBelow = Utils.castView(view, R.id.ivRightBelow, "field 'ivRightBelow'", ImageView.class);
    ivRightBelowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertTowRowViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw.
    this.target = null;

    target.llParent = null;
    target.ivLeft = null;
    target.ivRightAbove = null;
    target.ivRightBelow = null;

    // Detaching each listener stops the image views from still referencing the unbound holder.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightAboveView.setOnClickListener(null);
    ivRightAboveView = null;
    ivRightBelowView.setOnClickListener(null);
    ivRightBelowView = null;
  }
}
