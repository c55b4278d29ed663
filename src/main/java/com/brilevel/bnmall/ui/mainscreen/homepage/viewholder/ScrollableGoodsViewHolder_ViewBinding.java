/*
 * Looks up the recycler view, title row, module-name and subtitle views of a
 * ScrollableGoodsViewHolder by id, casts each to its field type and stores it in the holder.
 * unbind nulls the same four fields. With no click bindings, this class keeps no view references
 * of its own, only the target.
 */
package com.brilevel.bnmall.ui.mainscreen.homepage.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilevel.bnmall.R;

public class ScrollableGoodsViewHolder_ViewBinding implements Unbinder {
  private ScrollableGoodsViewHolder target;

  @UiThread
  public ScrollableGoodsViewHolder_ViewBinding(ScrollableGoodsViewHolder target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
    target.tvModuleName = Utils.findRequiredViewAsType(source, R.id.tvModuleName, "field 'tvModuleName'", TextView.class);
    target.tvSubModuleName = Utils.findRequiredViewAsType(source, R.id.tvSubModuleName, "field 'tvSubModuleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScrollableGoodsViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails with IllegalStateException
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llTitle = null;
    target.tvModuleName = null;
    target.tvSubModuleName = null;
  }
}
