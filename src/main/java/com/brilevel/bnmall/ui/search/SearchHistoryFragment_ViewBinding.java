/*
 * ButterKnife binding for SearchHistoryFragment. The constructor assigns the recycler view and the
 * clear button, and routes clicks on that button to clearHistory through a debouncing listener.
 * unbind nulls both fields and the fragment reference, removes the click listener from the saved
 * button view, and then lets the base binding unbind. Calling unbind a second time throws.
 */
package com.brilevel.bnmall.ui.search;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.ui.BaseFragment_ViewBinding;

public class SearchHistoryFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SearchHistoryFragment target;

  private View clearHistoryBtnView;

  @UiThread
  public SearchHistoryFragment_ViewBinding(final SearchHistoryFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_clear_history, "field 'mClearHistoryBtn' and method 'clearHistory'");
    target.mClearHistoryBtn = Utils.castView(view, R.id.bt_clear_history, "field 'mClearHistoryBtn'", TextView.class);
    // The button view is kept so unbind can remove its listener after the field has been set to
    // null.
    clearHistoryBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearHistory();
      }
    });
  }

  @Override
  public void unbind() {
    SearchHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mClearHistoryBtn = null;

    clearHistoryBtnView.setOnClickListener(null);
    clearHistoryBtnView = null;

    super.unbind();
  }
}
