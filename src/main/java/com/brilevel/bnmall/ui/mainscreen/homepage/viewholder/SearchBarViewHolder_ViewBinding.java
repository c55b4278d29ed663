/*
 * Connects a SearchBarViewHolder to its view by sending clicks on the R.id.tvSearch view to the
 * holder's search method. unbind detaches that listener and may run only once after the
 * constructor.
 */
package com.brilevel.bnmall.ui.mainscreen.homepage.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevel.bnmall.R;

public class SearchBarViewHolder_ViewBinding implements Unbinder {
  private SearchBarViewHolder target;

  /**
   * Holds the R.id.tvSearch view only so that unbind can remove its click listener.
   */
  private View myEditText;

  @UiThread
  public SearchBarViewHolder_ViewBinding(final SearchBarViewHolder target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no R.id.tvSearch; the description string names the method in that
    // error.
    view = Utils.findRequiredView(source, R.id.tvSearch, "method 'search'");
    myEditText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind fail here instead of touching views that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    myEditText.setOnClickListener(null);
    myEditText = null;
  }
}
