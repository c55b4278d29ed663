/*
 * Binds the footer holder's tvNoData to the R.id.tvNoData view on construction and clears it in
 * unbind(). findRequiredViewAsType throws if that view is missing or is not a TextView, and a
 * second unbind() throws because the first one nulled target.
 */
package com.brilevel.bnmall.recyclerview.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilevel.bnmall.R;

public class DefaultFooterViewHolder_ViewBinding implements Unbinder {
  private DefaultFooterViewHolder target;

  @UiThread
  public DefaultFooterViewHolder_ViewBinding(DefaultFooterViewHolder target, View source) {
    this.target = target;

    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DefaultFooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoData = null;
  }
}
