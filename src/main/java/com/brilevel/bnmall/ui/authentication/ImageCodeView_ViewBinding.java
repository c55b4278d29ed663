/*
 * Connects ImageCodeView's four view fields to views found under a given root and routes taps on
 * the code image to refreshImageCode. The tapped view is kept in its own field so unbind can
 * detach the listener after the target's fields are cleared. Unbinding works once and throws on a
 * second call.
 */
package com.brilevel.bnmall.ui.authentication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevel.bnmall.R;

public class ImageCodeView_ViewBinding implements Unbinder {
  private ImageCodeView target;

  private View codeView;

  @UiThread
  public ImageCodeView_ViewBinding(final ImageCodeView target, View source) {
    this.target = target;

    View view;
    target.mImgCodeLayout = Utils.findRequiredViewAsType(source, R.id.ll_imgCode, "field 'mImgCodeLayout'", LinearLayout.class);
    target.mImgCodeEdt = Utils.findRequiredViewAsType(source, R.id.edt_imgCode, "field 'mImgCodeEdt'", EditText.class);
    // One lookup serves both the image field and its click handler, which is why the description
    // names both.
    view = Utils.findRequiredView(source, R.id.iv_imgCode, "field 'mCodeIV' and method 'refreshImageCode'");
    target.mCodeIV = Utils.castView(view, R.id.iv_imgCode, "field 'mCodeIV'", ImageView.class);
    // Kept separately because the target's field is nulled in unbind while the listener still has
    // to be removed from this view.
    codeView = view;
    // The debouncing listener drops clicks that arrive while an earlier one is still pending, so a
    // double tap reloads the image once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.refreshImageCode();
      }
    });
    target.mImgCodeLine = Utils.findRequiredView(source, R.id.v_imgCodeLine, "field 'mImgCodeLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageCodeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgCodeLayout = null;
    target.mImgCodeEdt = null;
    target.mCodeIV = null;
    target.mImgCodeLine = null;

    // Removing the listener drops the anonymous class's reference to the target.
    codeView.setOnClickListener(null);
    codeView = null;
  }
}
