/*
 * Connects AboutDetailFragment to its view. The constructor looks up the version row, stores it in
 * the fragment's field and sends the row's clicks to showVersiong. unbind undoes each of those
 * steps, so neither the fragment nor the view keeps a reference to the other.
 */
package com.brilevel.bnmall.ui.member;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.ui.BaseFragment_ViewBinding;
import com.brilevel.bnmall.widget.SettingItemView;

public class AboutDetailFragment_ViewBinding extends BaseFragment_ViewBinding {
  private AboutDetailFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View view2131231475;

  @UiThread
  public AboutDetailFragment_ViewBinding(final AboutDetailFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, so a layout without version_code
    // fails here instead of leaving a null field behind.
    view = Utils.findRequiredView(source, R.id.version_code, "field 'version' and method 'showVersiong'");
    target.version = Utils.castView(view, R.id.version_code, "field 'version'", SettingItemView.class);
    view2131231475 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // showVersiong once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showVersiong(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutDetailFragment target = this.target;
    // The first unbind clears target, so a second call throws here instead of touching fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.version = null;

    view2131231475.setOnClickListener(null);
    view2131231475 = null;

    super.unbind();
  }
}
