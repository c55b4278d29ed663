/*
 * Binds the member card fragment's views. The back button, QR image and barcode image each get a
 * debounced click listener that forwards to the fragment's onClick, while the balance text and two
 * view stubs are only assigned to fields. The three clickable views are saved so unbind can detach
 * their listeners after clearing the fragment's fields. unbind works once and throws if called
 * again.
 */
package com.brilevel.bnmall.ui.memb;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.ui.BaseFragment_ViewBinding;

public class MemberCardFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MemberCardFragment target;

  private View boundBackView;

  private View boundQrView;

  private View boundBarView;

  @UiThread
  public MemberCardFragment_ViewBinding(MemberCardFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws, using this description in the message, if the id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.member_card_title_back, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.member_card_title_back, "field 'backBtn'", ImageView.class);
    boundBackView = view;
    // The debouncing listener drops rapid repeat taps, so one tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_card_qr, "field 'qrImage' and method 'onClick'");
    target.qrImage = Utils.castView(view, R.id.member_card_qr, "field 'qrImage'", ImageView.class);
    boundQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_card_bar, "field 'barImage' and method 'onClick'");
    target.barImage = Utils.castView(view, R.id.member_card_bar, "field 'barImage'", ImageView.class);
    boundBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views get no listener, so no reference is kept for unbind.
    target.balanceText = Utils.findRequiredViewAsType(source, R.id.member_card_balance_text, "field 'balanceText'", TextView.class);
    target.qrViewStub = Utils.findRequiredViewAsType(source, R.id.member_card_qr_viewstub, "field 'qrViewStub'", ViewStub.class);
    target.barViewStub = Utils.findRequiredViewAsType(source, R.id.member_card_bar_viewstub, "field 'barViewStub'", ViewStub.class);
  }

  @Override
  public void unbind() {
    MemberCardFragment target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.qrImage = null;
    target.barImage = null;
    target.balanceText = null;
    target.qrViewStub = null;
    target.barViewStub = null;

    // Listeners are detached through the saved references because the target's fields were nulled
    // above.
    boundBackView.setOnClickListener(null);
    boundBackView = null;
    boundQrView.setOnClickListener(null);
    boundQrView = null;
    boundBarView.setOnClickListener(null);
    boundBarView = null;

    super.unbind();
  }
}
