/*
 * Connects a PopStoreSelectItemViewHolder to its inflated row. The constructor finds each bound
 * view by id, casts it to its field's type, and makes the rlParent layout call selectStore through
 * a debounced click listener. unbind clears those references and the listener, and throws
 * IllegalStateException if it is called again.
 */
package com.brilevel.bnmall.ui.mainscreen.homepage.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevel.bnmall.R;

public class PopStoreSelectItemViewHolder_ViewBinding implements Unbinder {
  private PopStoreSelectItemViewHolder target;

  /**
   * Kept apart from target.rlParent because the target is released on unbind, yet the listener
   * still has to be removed from this view.
   */
  private View rlParentClickView;

  @UiThread
  public PopStoreSelectItemViewHolder_ViewBinding(
      final PopStoreSelectItemViewHolder target, View source) {
    this.target = target;

    View view;
    // rlParent is both a bound field and the click source, so it is looked up once and then cast,
    // not fetched twice.
    view = Utils.findRequiredView(source, R.id.rlParent, "field 'rlParent' and method 'selectStore'");
    target.rlParent = Utils.castView(view, R.id.rlParent, "field 'rlParent'", RelativeLayout.class);
    rlParentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectStore();
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    target.tvDelivery = Utils.findRequiredViewAsType(source, R.id.tvDelivery, "field 'tvDelivery'", TextView.class);
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.ivSelected, "field 'ivSelected'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopStoreSelectItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlParent = null;
    target.ivLogo = null;
    target.tvStoreName = null;
    target.tvDelivery = null;
    target.ivSelected = null;

    rlParentClickView.setOnClickListener(null);
    rlParentClickView = null;
  }
}
