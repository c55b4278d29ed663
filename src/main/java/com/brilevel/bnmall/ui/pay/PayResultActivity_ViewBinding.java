/*
 * Binds PayResultActivity's views: it looks up the result icon, tip, price, pay way and order
 * number views. The bind-account and gift-friend views serve both as fields for visibility changes
 * and as click targets routed to onViewClick. unbind clears every field and detaches both
 * listeners.
 */
package com.brilevel.bnmall.ui.pay;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.ui.BaseTitleActivity_ViewBinding;

public class PayResultActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private PayResultActivity target;

  private View bindAccountView;
  private View giftFriendView;

  @UiThread
  public PayResultActivity_ViewBinding(PayResultActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the layout lacks the id. The quoted text names the field in that
    // error.
    target.mResultImg = Utils.findRequiredViewAsType(source, R.id.resultImg, "field 'mResultImg'", ImageView.class);
    target.mPayResultTip = Utils.findRequiredViewAsType(source, R.id.payResultTip, "field 'mPayResultTip'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mPayWay = Utils.findRequiredViewAsType(source, R.id.payWay, "field 'mPayWay'", TextView.class);
    target.mOrderNum = Utils.findRequiredViewAsType(source, R.id.orderNum, "field 'mOrderNum'", TextView.class);
    View view;
    // These two views are stored twice. The activity copy lets setResultStatue toggle visibility.
    // The local copy lets unbind remove the listeners after the activity fields are set to null.
    view = Utils.findRequiredView(source, R.id.bind_account, "field 'mBindAccount' and method 'onViewClick'");
    target.mBindAccount = view;
    bindAccountView = view;
    // The debouncing listener ignores a tap arriving before it re-enables itself after a handled
    // click, which damps double taps that would open two screens or dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_friend, "field 'mGiftFriend' and method 'onViewClick'");
    target.mGiftFriend = view;
    giftFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayResultActivity target = this.target;
    // Guards against a second unbind, which would otherwise reach view references already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mResultImg = null;
    target.mPayResultTip = null;
    target.mPrice = null;
    target.mPayWay = null;
    target.mOrderNum = null;
    target.mBindAccount = null;
    target.mGiftFriend = null;

    bindAccountView.setOnClickListener(null);
    bindAccountView = null;
    giftFriendView.setOnClickListener(null);
    giftFriendView = null;

    // Base class bindings are released last.
    super.unbind();
  }
}
