/*
 * Binds the four clickable views of ShareDialogFragment's layout to its handlers and removes those
 * bindings again in unbind. Each listener is a DebouncingOnClickListener, so taps that arrive
 * before clicks are enabled again are dropped.
 */
package com.brilevel.bnmall.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevel.bnmall.R;

public class ShareDialogFragment_ViewBinding implements Unbinder {
  private ShareDialogFragment target;

  private View maskView;
  private View cancelView;
  private View wechatView;
  private View timelineView;

  @UiThread
  public ShareDialogFragment_ViewBinding(final ShareDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, naming the handler method in
    // the message, so a broken layout fails at bind time.
    view = Utils.findRequiredView(source, R.id.mask, "method 'onMask'");
    maskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMask();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat, "method 'onClickItem'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both the wechat and timeline views pass the clicked view, which onClickItem uses to tell
        // the two apart.
        target.onClickItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.timeline, "method 'onClickItem'");
    timelineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItem(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws. Nulling target drops this binding's reference to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener and dropping each view reference means the views no longer lead back
    // to the fragment through the inner listeners.
    maskView.setOnClickListener(null);
    maskView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    timelineView.setOnClickListener(null);
    timelineView = null;
  }
}
