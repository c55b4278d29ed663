/*
 * Wires the tv_go_scan view of ScanShelfActivity to goScan through a DebouncingOnClickListener,
 * and keeps that view so unbind can remove the listener before the base binding unbinds. A second
 * unbind throws IllegalStateException.
 */
package com.brilevel.bnmall.ui.scan;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.ui.BaseTitleActivity_ViewBinding;

public class ScanShelfActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private ScanShelfActivity target;

  private View view2131231438;

  /**
   * Uses the window's decor view as the root for view lookups.
   */
  @UiThread
  public ScanShelfActivity_ViewBinding(ScanShelfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanShelfActivity_ViewBinding(final ScanShelfActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_go_scan, "method 'goScan'");
    view2131231438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goScan(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScanShelfActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131231438.setOnClickListener(null);
    view2131231438 = null;

    super.unbind();
  }
}
