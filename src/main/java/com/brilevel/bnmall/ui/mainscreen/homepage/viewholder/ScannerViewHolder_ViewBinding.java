/*
 * Binds the scanner and member-card TextViews of a ScannerViewHolder and sends clicks on both to
 * its single onClick(View), which switches on the view id. Each view is found once, cast into its
 * field and given a debounced listener. Its reference is also kept here, so unbind can detach the
 * listener after nulling the holder fields.
 */
package com.brilevel.bnmall.ui.mainscreen.homepage.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevel.bnmall.R;

public class ScannerViewHolder_ViewBinding implements Unbinder {
  private ScannerViewHolder target;

  private View scannerClickView;

  private View memberCardClickView;

  @UiThread
  public ScannerViewHolder_ViewBinding(final ScannerViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.scanner, "field 'mScanner' and method 'onClick'");
    target.mScanner = Utils.castView(view, R.id.scanner, "field 'mScanner'", TextView.class);
    scannerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is forwarded so onClick can tell the two buttons apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.memberCard, "field 'mMemberCard' and method 'onClick'");
    target.mMemberCard = Utils.castView(view, R.id.memberCard, "field 'mMemberCard'", TextView.class);
    memberCardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScannerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScanner = null;
    target.mMemberCard = null;

    // Listeners are removed here because nulling the holder's fields alone would leave both views
    // still calling into the holder.
    scannerClickView.setOnClickListener(null);
    scannerClickView = null;
    memberCardClickView.setOnClickListener(null);
    memberCardClickView = null;
  }
}
