/*
 * Wires the delete key of the numeric security keyboard to its onDeleteClicked handler, and
 * removes that wiring on unbind. The one-argument constructor looks the button up inside the
 * target itself, while the two-argument form searches the given source view.
 */
package com.brilevel.bnmall.widget.security;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevel.bnmall.R;

public class SecurityKeyboardNumView_ViewBinding implements Unbinder {
  private SecurityKeyboardNumView target;

  private View btnNumberDelete;

  @UiThread
  public SecurityKeyboardNumView_ViewBinding(SecurityKeyboardNumView target) {
    this(target, target);
  }

  @UiThread
  public SecurityKeyboardNumView_ViewBinding(final SecurityKeyboardNumView target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from the layout; the string names the bound
    // method for that failure's message.
    view = Utils.findRequiredView(source, R.id.btn_number_delete, "method 'onDeleteClicked'");
    btnNumberDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnNumberDelete.setOnClickListener(null);
    btnNumberDelete = null;
  }
}
