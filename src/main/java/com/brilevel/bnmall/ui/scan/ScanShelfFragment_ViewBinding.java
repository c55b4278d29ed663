/*
 * Binds the fragment's tv_go_scan view under the given source view to goScan through a
 * DebouncingOnClickListener. It keeps the view so unbind can clear the listener before the base
 * binding unbinds. There is no single-argument constructor, so the caller supplies the fragment's
 * root view.
 */
package com.brilevel.bnmall.ui.scan;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.ui.BaseFragment_ViewBinding;

public class ScanShelfFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ScanShelfFragment target;

  private View view2131231438;

  @UiThread
  public ScanShelfFragment_ViewBinding(final ScanShelfFragment target, View source) {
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
    ScanShelfFragment target = this.target;
    // A second unbind fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131231438.setOnClickListener(null);
    view2131231438 = null;

    super.unbind();
  }
}
