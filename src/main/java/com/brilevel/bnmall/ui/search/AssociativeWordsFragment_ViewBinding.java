/*
 * ButterKnife binding for AssociativeWordsFragment. The constructor looks up the required recycler
 * view in the inflated layout and assigns it to the fragment. unbind clears that field and drops
 * the fragment reference before the base binding unbinds.
 */
package com.brilevel.bnmall.ui.search;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.ui.BaseFragment_ViewBinding;

public class AssociativeWordsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private AssociativeWordsFragment target;

  @UiThread
  public AssociativeWordsFragment_ViewBinding(AssociativeWordsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AssociativeWordsFragment target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
