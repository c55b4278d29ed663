/*
 * Connects a shelf menu row's holder to its row view. The constructor finds the required text
 * view, stores it in the holder's textView, and forwards each debounced click on it to
 * onClickItem. unbind undoes both steps.
 */
package com.brilevel.bnmall.ui.shelf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevel.bnmall.R;

public class ShelfFragment$ShelfMenuHolder_ViewBinding implements Unbinder {
  private ShelfFragment.ShelfMenuHolder target;

  private View view2131231368;

  @UiThread
  public ShelfFragment$ShelfMenuHolder_ViewBinding(final ShelfFragment.ShelfMenuHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.text, "field 'textView' and method 'onClickItem'");
    target.textView = Utils.castView(view, R.id.text, "field 'textView'", TextView.class);
    view2131231368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItem();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShelfFragment.ShelfMenuHolder target = this.target;
    // A second unbind finds target already null and fails here rather than touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;

    // Removing the listener also drops the click callback's hold on the holder.
    view2131231368.setOnClickListener(null);
    view2131231368 = null;
  }
}
