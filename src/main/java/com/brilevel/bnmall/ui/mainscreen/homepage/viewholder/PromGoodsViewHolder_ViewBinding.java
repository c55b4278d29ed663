/*
 * Fills the recycler view, title-bar and title-text fields of a PromGoodsViewHolder from its item
 * view, by id and type, and clears them again on unbind. With no click handlers bound, unbind only
 * nulls fields; a second call throws IllegalStateException because target is already null.
 */
package com.brilevel.bnmall.ui.mainscreen.homepage.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilevel.bnmall.R;

public class PromGoodsViewHolder_ViewBinding implements Unbinder {
  private PromGoodsViewHolder target;

  @UiThread
  public PromGoodsViewHolder_ViewBinding(PromGoodsViewHolder target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rlTitleParent = Utils.findRequiredViewAsType(source, R.id.rlTitleParent, "field 'rlTitleParent'", RelativeLayout.class);
    target.tvSectionTitle = Utils.findRequiredViewAsType(source, R.id.tvSectionTitle, "field 'tvSectionTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromGoodsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the guard above rejects any later unbind, even one
    // that runs before this method returns.
    this.target = null;

    target.recyclerView = null;
    target.rlTitleParent = null;
    target.tvSectionTitle = null;
  }
}
