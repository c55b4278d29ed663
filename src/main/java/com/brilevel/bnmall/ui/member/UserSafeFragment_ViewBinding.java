/*
 * Binds UserSafeFragment's six setting rows from the inflated layout into its fields and routes a
 * click on any of them to clickEvent, then undoes both in unbind. The constructor looks up each
 * view by id, fails if it is missing or not a SettingItemView, stores it in the fragment's field
 * and in a private field here, and attaches a DebouncingOnClickListener. unbind may run only once:
 * it clears the fragment's fields and removes the listeners through the private fields before the
 * base class releases its own bindings.
 */
package com.brilevel.bnmall.ui.member;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.ui.BaseFragment_ViewBinding;
import com.brilevel.bnmall.widget.SettingItemView;

public class UserSafeFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null from construction until unbind; a null here is how a second unbind is detected.
   */
  private UserSafeFragment target;

  /**
   * Kept apart from the fragment's fields so unbind can still reach the views to remove listeners
   * after those fields are nulled.
   */
  private View userLoginPwdView;
  private View bindWxView;
  private View bindSinaView;
  private View bindQqView;
  private View userPayPwdView;
  private View userMobileView;

  @UiThread
  public UserSafeFragment_ViewBinding(final UserSafeFragment target, View source) {
    // Base-class views are bound first; unbind mirrors this by calling super last.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.user_login_pwd, "field 'userLoginPwd' and method 'clickEvent'");
    target.userLoginPwd = Utils.castView(view, R.id.user_login_pwd, "field 'userLoginPwd'", SettingItemView.class);
    userLoginPwdView = view;
    // The debouncing listener ignores clicks that come right after one it has just passed on, so a
    // rapid double tap reaches clickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_wx, "field 'bindWx' and method 'clickEvent'");
    target.bindWx = Utils.castView(view, R.id.bind_wx, "field 'bindWx'", SettingItemView.class);
    bindWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_sina, "field 'bindSina' and method 'clickEvent'");
    target.bindSina = Utils.castView(view, R.id.bind_sina, "field 'bindSina'", SettingItemView.class);
    bindSinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_qq, "field 'bindQq' and method 'clickEvent'");
    target.bindQq = Utils.castView(view, R.id.bind_qq, "field 'bindQq'", SettingItemView.class);
    bindQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_pay_pwd, "field 'userPayPassword' and method 'clickEvent'");
    target.userPayPassword = Utils.castView(view, R.id.user_pay_pwd, "field 'userPayPassword'", SettingItemView.class);
    userPayPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // The mobile row is wired to clickEvent like the rest; clickEvent has no case for this id, so
    // a tap only toggles the row's clickable state off and back on.
    view = Utils.findRequiredView(source, R.id.user_moblie, "field 'userMoblie' and method 'clickEvent'");
    target.userMoblie = Utils.castView(view, R.id.user_moblie, "field 'userMoblie'", SettingItemView.class);
    userMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the fragment's fields can still be cleared after this.target is set to
    // null.
    UserSafeFragment target = this.target;
    // A repeated unbind fails at once instead of dereferencing the already-null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userLoginPwd = null;
    target.bindWx = null;
    target.bindSina = null;
    target.bindQq = null;
    target.userPayPassword = null;
    target.userMoblie = null;

    // Removing each listener drops the view's reference back to the fragment held by the anonymous
    // listener.
    userLoginPwdView.setOnClickListener(null);
    userLoginPwdView = null;
    bindWxView.setOnClickListener(null);
    bindWxView = null;
    bindSinaView.setOnClickListener(null);
    bindSinaView = null;
    bindQqView.setOnClickListener(null);
    bindQqView = null;
    userPayPwdView.setOnClickListener(null);
    userPayPwdView = null;
    userMobileView.setOnClickListener(null);
    userMobileView = null;

    // Base bindings are released after this class's own.
    super.unbind();
  }
}
