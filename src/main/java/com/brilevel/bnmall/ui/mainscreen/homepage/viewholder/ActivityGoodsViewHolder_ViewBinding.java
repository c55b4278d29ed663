/*
 * Connects the holder's three bound fields to views found by id under source, and unbind clears
 * them again; the target is kept only until unbind.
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

public class ActivityGoodsViewHolder_ViewBinding implements Unbinder {
  private ActivityGoodsViewHolder target;

  @UiThread
  public ActivityGoodsViewHolder_ViewBinding(ActivityGoodsViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if source lacks the id or the view has another type,
    // so the layout must contain all three.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rlTitleParent = Utils.findRequiredViewAsType(source, R.id.rlTitleParent, "field 'rlTitleParent'", RelativeLayout.class);
    target.tvSectionTitle = Utils.findRequiredViewAsType(source, R.id.tvSectionTitle, "field 'tvSectionTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityGoodsViewHolder target = this.target;
    // Nulling target before clearing the fields makes unbind one-shot: a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.rlTitleParent = null;
    target.tvSectionTitle = null;
  }
}
