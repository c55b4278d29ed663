/*
 * Connects the holder's llParent field to its view by id, failing if it is missing or not a
 * LinearLayout, and clears it on unbind.
 */
package com.brilevel.bnmall.ui.mainscreen.homepage.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilevel.bnmall.R;

public class AdvertFlexViewHolder_ViewBinding implements Unbinder {
  private AdvertFlexViewHolder target;

  @UiThread
  public AdvertFlexViewHolder_ViewBinding(AdvertFlexViewHolder target, View source) {
    this.target = target;

    target.llParent = Utils.findRequiredViewAsType(source, R.id.llParent, "field 'llParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertFlexViewHolder target = this.target;
    // target is nulled first, so a repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llParent = null;
  }
}
