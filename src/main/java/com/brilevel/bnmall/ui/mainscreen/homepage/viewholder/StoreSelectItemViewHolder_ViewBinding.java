/*
 * Wires a StoreSelectItemViewHolder to its row view. It fills the holder's view fields, sends row
 * clicks to selectStore and phone-icon clicks to call, and keeps both clicked views so unbind can
 * detach their listeners. Each lookup fails at once if its id is missing or has the wrong view
 * type.
 */
package com.brilevel.bnmall.ui.mainscreen.homepage.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevel.bnmall.R;

public class StoreSelectItemViewHolder_ViewBinding implements Unbinder {
  private StoreSelectItemViewHolder target;

  private View rlParentView;

  private View ivPhoneNumView;

  @UiThread
  public StoreSelectItemViewHolder_ViewBinding(final StoreSelectItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The row view is looked up once and serves both as the rlParent field, after a checked cast
    // to LinearLayout, and as the click source for selectStore.
    view = Utils.findRequiredView(source, R.id.rlParent, "field 'rlParent' and method 'selectStore'");
    target.rlParent = Utils.castView(view, R.id.rlParent, "field 'rlParent'", LinearLayout.class);
    rlParentView = view;
    // DebouncingOnClickListener drops a repeated click that arrives before the main thread has
    // moved past the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectStore();
      }
    });
    target.ivStore = Utils.findRequiredViewAsType(source, R.id.ivStore, "field 'ivStore'", ImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    // ivPhoneNum has no field in the holder, so only the click link is kept.
    view = Utils.findRequiredView(source, R.id.ivPhoneNum, "method 'call'");
    ivPhoneNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.call();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreSelectItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes a second unbind throw above.
    this.target = null;

    target.rlParent = null;
    target.ivStore = null;
    target.tvStoreName = null;
    target.tvDistance = null;
    target.tvAddress = null;

    rlParentView.setOnClickListener(null);
    rlParentView = null;
    ivPhoneNumView.setOnClickListener(null);
    ivPhoneNumView = null;
  }
}
