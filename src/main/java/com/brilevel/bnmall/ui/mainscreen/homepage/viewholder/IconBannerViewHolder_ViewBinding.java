/*
 * Binds the holder's recyclerView field to the R.id.recyclerView view when constructed and nulls
 * it in unbind(). The lookup throws if that view is missing or not a RecyclerView, and unbinding
 * twice throws IllegalStateException because the first call cleared target.
 */
package com.brilevel.bnmall.ui.mainscreen.homepage.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilevel.bnmall.R;

public class IconBannerViewHolder_ViewBinding implements Unbinder {
  private IconBannerViewHolder target;

  @UiThread
  public IconBannerViewHolder_ViewBinding(IconBannerViewHolder target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IconBannerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
